/*
 * Lists vehicle binding log records page by page, with a keyword search. The first load, a search
 * and every load-more call loadData, and the presenter answers through onVehicleBindingRecord. The
 * page and keyword fields are shared by search, load-more and that response handler. The returned
 * currPage decides whether rows replace or extend the list, and whether the end view is shown. The
 * adapter is built in initView and the presenter in initData; loadData needs the presenter and
 * every response needs the adapter.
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
import com.welterel.production.mvp.modle.log.VehicleBinding;
import com.welterel.production.mvp.presenter.VehicleBindingRecordPresenter;
import com.welterel.production.mvp.view.VehicleBindingRecordView;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.VehicleBindingLogAdapter;
import com.welterel.production.ui.adapter.baseadapter.OnLoadMoreListener;
import com.welterel.production.utils.ToastUtils;

import java.util.ArrayList;

public class FragmentVehicleBindingLog extends BaseFragment implements VehicleBindingRecordView {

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

    private VehicleBindingLogAdapter adapter;

    private VehicleBindingRecordPresenter vehicleBindingRecordPresenter;

    /**
     * 1-based page index. Each response overwrites it with the server's currPage, and a failed
     * load-more steps it back.
     */
    private int page = 1;

    /**
     * Rows asked for per request. The last page is decided by the server's totalPage, not by
     * counting rows against this size.
     */
    private int limit = 10;

    /**
     * The keyword of the last search, so load-more pages stay on that search.
     */
    private String keyword = "";

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_vehiclebindinglog;
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Resetting page to 1 makes the answer replace the rows. The typed text is copied
                // into keyword, so later load-mores keep this search even if the field is edited.
                page = 1;
                keyword = et_keyword.getText().toString();
                loadData();
                break;
        }
    }

    @Override
    protected void initView() {
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the field holds text. Tapping it empties the
                // field but does not search again.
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
        adapter = new VehicleBindingLogAdapter(getActivity(), new ArrayList<>(), true);
        adapter.setLoadingView(R.layout.load_start_layout);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean firstLoad) {
                // The next page is requested before any answer arrives. Example: page 1 shown,
                // load-more asks for page 2; if that fails, the handler sets page back to 1.
                page = page + 1;
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        vehicleBindingRecordPresenter = new VehicleBindingRecordPresenter(this, getActivity());
        addPresenter(vehicleBindingRecordPresenter);
        loadData();
    }

    private void loadData() {
        // Uses the keyword of the last search, including on load-more.
        vehicleBindingRecordPresenter.queryVehicleBindingRecordList(keyword, page, limit);
    }

    @Override
    public void onVehicleBindingRecord(VehicleBinding model, String errorMessage) {
        if (model != null) {
            if (model.getList() != null) {
                // currPage 1 replaces the adapter's rows and any higher page appends. A model
                // whose list is null leaves both the rows and the page unchanged.
                int currPage = model.getCurrPage();
                page = currPage;
                if (currPage == 1)
                    adapter.setNewData(model.getList());
                else
                    adapter.setLoadMoreData(model.getList());
                // Once currPage reaches totalPage, the end view gets the current row count.
                // Example: pages of 10 and 4 with totalPage 2 pass 14.
                if (model.getCurrPage() >= model.getTotalPage()) {
                    adapter.setLoadEndView(R.layout.load_end_layout, adapter.getmDatas().size());
                }
            }
        } else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (page > 1) page--;
            onShowErrorMessage(errorMessage);
        }
        // Checked after success and failure alike. An empty first result or a failed first load
        // shows the no-data view, while a failed load-more keeps the shown rows.
        if (adapter.getmDatas().size() == 0) {
            noData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无数据");
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowErrorMessage(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showLong(msg);
    }
}
