/*
 * Lists offline inspection log records page by page, with a keyword search and a retry action on
 * each row. The first load, a search and every load-more all go through loadData to the presenter,
 * which answers through onCheckResultRecord. The page and keyword fields are shared by search,
 * load-more and that response handler, and the server's returned page decides whether rows replace
 * or extend the list. Tapping a row asks the presenter to retry, and the retry callbacks update
 * the matching row in place. The adapter is built in initView and the presenter in initData:
 * loadData needs the presenter, and every response needs the adapter.
 */
package com.welterel.production.ui.activity.operationLog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.log.OfflineInspection;
import com.welterel.production.mvp.modle.log.OfflineInspectionLogInfo;
import com.welterel.production.mvp.presenter.CheckResultRecordPresenter;
import com.welterel.production.mvp.view.CheckResultRecordView;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.OfflineInspectionLogAdapter;
import com.welterel.production.ui.adapter.baseadapter.OnItemClickListeners;
import com.welterel.production.ui.adapter.baseadapter.OnLoadMoreListener;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ToastUtils;

import java.util.ArrayList;

public class FragmentOfflineInspectionLog extends BaseFragment implements CheckResultRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.include_no_data)
    View noData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private OfflineInspectionLogAdapter adapter;

    private CheckResultRecordPresenter checkResultRecordPresenter;

    /**
     * 1-based page index. After each response it takes the server's currPage, so the next
     * load-more counts on from the page the server actually returned. A failed load-more steps it
     * back.
     */
    private int page = 1;

    /**
     * Rows asked for per request. The end of the list is decided by the server's currPage and
     * totalPage, not by counting rows against this size.
     */
    private int limit = 10;

    /**
     * The keyword of the last search, so load-more pages stay on that search.
     */
    private String keyword = "";

    /**
     * A search always restarts at page 1 and copies the typed text into keyword. Its response
     * comes back with currPage 1, so it replaces the rows instead of appending to them.
     */
    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                page = 1;
                keyword = et_keyword.getText().toString();
                loadData();
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_offlineinspectionlog;
    }

    @Override
    protected void initView() {
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field holds text. Clearing the text does
                // not start a new search.
                if (TextUtils.isEmpty(charSequence))
                    iv_clean.setVisibility(View.GONE);
                else
                    iv_clean.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_keyword.getText().clear();
            }
        });
        adapter = new OfflineInspectionLogAdapter(getActivity(), new ArrayList<>(), true);
        adapter.setLoadingView(R.layout.load_start_layout);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean firstLoad) {
                LogUtil.systemOut("加载更多");
                // Page is raised before the request is sent. Example: with page 2 shown, load-more
                // asks for page 3; if that fails, the response handler sets page back to 2.
                page = page + 1;
                loadData();
            }
        });
        adapter.setmClickListener(new OnItemClickListeners<OfflineInspectionLogInfo>() {
            @Override
            public void onItemClick(ViewHolder holder, OfflineInspectionLogInfo data, int position) {
                // One tap can send both retries. Each flag that is 0 sends its own request for the
                // row id. A flag that a successful retry has already set to 1 sends nothing.
                if (data.getQualifiedNg() == 0)
                    checkResultRecordPresenter.retryQuality(data.getId());
                if (data.getProduceNg() == 0)
                    checkResultRecordPresenter.retryProduce(data.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        checkResultRecordPresenter = new CheckResultRecordPresenter(this, getActivity());
        addPresenter(checkResultRecordPresenter);
        loadData();
    }

    private void loadData() {
        // Load-more requests use the keyword of the last search, not text typed since.
        checkResultRecordPresenter.queryCheckResultRecordList(keyword, null, page, limit);
    }

    @Override
    public void onCheckResultRecord(OfflineInspection model, String errorMessage) {
        if (model != null) {
            if (model.getList() != null) {
                // The server's page drives both the page field and the merge: currPage 1 replaces
                // the rows and any higher page appends. A model whose list is null leaves the rows
                // and the page unchanged.
                int currPage = model.getCurrPage();
                page = currPage;
                if (currPage == 1)
                    adapter.setNewData(model.getList());
                else
                    adapter.setLoadMoreData(model.getList());
                // On the last page the end view gets the current row count. Example: pages of 10,
                // 10 and 5 with totalPage 3 pass 25.
                if (model.getCurrPage() >= model.getTotalPage()) {
                    adapter.setLoadEndView(R.layout.load_end_layout, adapter.getmDatas().size());
                }
            }
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (page > 1) page--;
            onShowErrorMessage(errorMessage);
        }
        // Runs after both success and failure. A failed first load with no rows shows the no-data
        // view, while a failed load-more keeps the earlier rows on screen.
        if (adapter.getmDatas().size() == 0) {
            noData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无数据");
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetryQualitySuccess(int id) {
        // Only the first row with the retried id gets its quality flag set to 1 and a redraw. An
        // id no longer in the list changes nothing.
        for (OfflineInspectionLogInfo info : adapter.getmDatas()) {
            if (id == info.getId()) {
                info.setQualifiedNg(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onRetryProduceSuccess(int id) {
        // Same lookup as the quality retry, but it sets the produce flag, so a row retried both
        // ways needs both callbacks before both flags read 1.
        for (OfflineInspectionLogInfo info : adapter.getmDatas()) {
            if (id == info.getId()) {
                info.setProduceNg(1);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onShowErrorMessage(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showLong(msg);
    }
}
