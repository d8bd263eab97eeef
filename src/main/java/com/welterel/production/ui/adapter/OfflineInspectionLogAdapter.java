/*
 * Lists offline inspection log entries with the VIN, operator, check time and two status labels. A
 * status of 0 from getQualifiedNg or getProduceNg shows the failed text in red; any other value
 * shows the succeed text in gray_3. A retry button appears when either status is 0 and passes the
 * row to the click listener. filterData narrows the shown rows by a substring of the VIN or
 * operator, matching against a snapshot of the full list.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.log.OfflineInspectionLogInfo;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;
import com.welterel.production.ui.adapter.baseadapter.OnItemClickListeners;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OfflineInspectionLogAdapter extends BaseAdapter<OfflineInspectionLogInfo> {
    /**
     * May stay null; the retry click checks for that and then does nothing.
     */
    private OnItemClickListeners<OfflineInspectionLogInfo> mClickListener;
    /**
     * Snapshot of mDatas, filled only while it is empty. Filtered lists then pass through
     * setNewData, and this snapshot keeps the unfiltered rows for later filters.
     */
    private List<OfflineInspectionLogInfo> allDatas = new ArrayList<>();
    public void setmClickListener(OnItemClickListeners<OfflineInspectionLogInfo> mClickListener) {
        this.mClickListener = mClickListener;
    }

    public OfflineInspectionLogAdapter(Context context, List<OfflineInspectionLogInfo> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, final OfflineInspectionLogInfo data, final int position) {
        holder.setText(R.id.tv_vin, data.getVin());
        holder.setText(R.id.tv_userName, data.getOperator());
        holder.setText(R.id.tv_createTime, data.getCheckResultTime());

        String succeedStr = mContext.getString(R.string.succeed);
        String failedStr = mContext.getString(R.string.failed);
        TextView tv_qualified = holder.getView(R.id.tv_qualified);
        // A value of 0 means failed. A value of 1, or any other non-zero value, means succeed.
        if (data.getQualifiedNg() == 0) {
            tv_qualified.setText(failedStr);
            tv_qualified.setTextColor(mContext.getResources().getColor(R.color.public_red));
        } else {
            tv_qualified.setText(succeedStr);
            tv_qualified.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }

        TextView tv_barcode = holder.getView(R.id.tv_barcode);
        if (data.getProduceNg() == 0) {
            tv_barcode.setText(failedStr);
            tv_barcode.setTextColor(mContext.getResources().getColor(R.color.public_red));
        } else {
            tv_barcode.setText(succeedStr);
            tv_barcode.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }
        // The button is shown if either status is 0. With qualifiedNg 1 and produceNg 0, the
        // button shows.
        boolean visible = false;
        if (data.getQualifiedNg() == 0 || data.getProduceNg() == 0) {
            visible = true;
        } else {
            visible = false;
        }
        holder.getView(R.id.btn_retry).setVisibility(visible ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind. It captures this row's data and position and
        // replaces the listener left from the holder's earlier row.
        holder.getView(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(holder, data, position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_offlineinspectionlog;
    }

    /**
     * Filter logs by VIN or operator
     */
    public void filterData(String filterStr) {
        if (allDatas.isEmpty()) {
            allDatas.addAll(mDatas);
        }
        List<OfflineInspectionLogInfo> filterModelList = new ArrayList<>();

        // Null or empty input restores the full snapshot.
        if (TextUtils.isEmpty(filterStr)) {
            filterModelList.addAll(allDatas);
        } else {
            for (OfflineInspectionLogInfo logInfo : allDatas) {
                // Matching is a case-sensitive substring test. The else-if adds a row only once
                // even when both fields match: filter "AB" matches VIN "XAB1".
                if (logInfo.getVin() != null && logInfo.getVin().contains(filterStr)) {
                    filterModelList.add(logInfo);
                } else if (logInfo.getOperator() != null && logInfo.getOperator().contains(filterStr)) {
                    filterModelList.add(logInfo);
                }
            }
        }
        // Replaces the shown rows with the filtered list; the snapshot is left unchanged.
        setNewData(filterModelList);
    }
}
