/*
 * Lists vehicle binding log entries with the VIN, struct code, terminal number, operator and time.
 * An empty struct code is replaced by the nullValue text in red. filterData narrows the shown rows
 * by a substring of any of four fields, matching against a snapshot of the full list taken when
 * the snapshot is empty.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.log.VehicleBindingLogInfo;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VehicleBindingLogAdapter extends BaseAdapter<VehicleBindingLogInfo> {
    /**
     * Snapshot of mDatas, filled only while empty. It keeps the unfiltered rows after setNewData
     * has replaced the shown list with filtered results.
     */
    private List<VehicleBindingLogInfo> allDatas = new ArrayList<>();

    public VehicleBindingLogAdapter(Context context, List<VehicleBindingLogInfo> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, VehicleBindingLogInfo data, int position) {
        holder.setText(R.id.tv_vin, data.getVin());
        holder.setText(R.id.tv_structCode, data.getStructCode());
        holder.setText(R.id.tv_deviceCode, data.getTerminalNo());
        holder.setText(R.id.tv_userName, data.getOperateMan());
        holder.setText(R.id.tv_createTime, data.getOperateTime());

        // This overrides the text set above: a null or empty struct code shows the nullValue
        // string. Both branches set a color so a recycled row never keeps red from a previous row.
        TextView tv_structCode = holder.getView(R.id.tv_structCode);
        if (TextUtils.isEmpty(data.getStructCode())) {
            tv_structCode.setText(mContext.getString(R.string.nullValue));
            tv_structCode.setTextColor(mContext.getResources().getColor(R.color.public_red));
        } else {
            tv_structCode.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vehiclebindinglog;
    }

    public void filterData(String filterStr) {
        if (allDatas.isEmpty()) {
            allDatas.addAll(mDatas);
        }
        List<VehicleBindingLogInfo> filterModelList = new ArrayList<>();

        // Null or empty input restores the full snapshot.
        if (TextUtils.isEmpty(filterStr)) {
            filterModelList.addAll(allDatas);
        } else {
            // Fields are tested in the order VIN, struct code, terminal number, operator, using
            // case-sensitive contains. The else-if chain adds each row at most once: with filter
            // "12", a row with VIN "A12" and terminal "12" is added once.
            for (VehicleBindingLogInfo logInfo : allDatas) {
                if (logInfo.getVin() != null && logInfo.getVin().contains(filterStr)) {
                    filterModelList.add(logInfo);
                } else if (logInfo.getStructCode() != null && logInfo.getStructCode().contains(filterStr)) {
                    filterModelList.add(logInfo);
                } else if (logInfo.getTerminalNo() != null && logInfo.getTerminalNo().contains(filterStr)) {
                    filterModelList.add(logInfo);
                } else if (logInfo.getOperateMan() != null && logInfo.getOperateMan().contains(filterStr)) {
                    filterModelList.add(logInfo);
                }
            }
        }
        // Replaces the shown rows with the filtered list; the snapshot stays intact for the next
        // call.
        setNewData(filterModelList);
    }
}
