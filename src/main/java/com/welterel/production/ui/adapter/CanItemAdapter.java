/*
 * Binds CAN readings to list rows, showing the title, a "(min~max unit)" range label and the
 * current value with its unit. The value text turns public_red when it falls outside the range and
 * gray_3 otherwise.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.vehicle.CanInfo;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;

import java.util.List;

public class CanItemAdapter extends BaseAdapter<CanInfo> {
    private Context mContext;

    public CanItemAdapter(Context context, List<CanInfo> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CanInfo data, int position) {
        holder.setText(R.id.tv_title,  data.getTitle());
        holder.setText(R.id.tv_minmax, "(" + data.getMinValue() + "~" + data.getMaxValue() + data.getUnit() + ")");
        TextView tv_info = holder.getView(R.id.tv_info);
        tv_info.setText(data.getValue() + data.getUnit());

        // Both bounds count as in range: with min 0 and max 100, a value of 100 stays gray_3 and
        // 101 turns red. Both branches set a color, so a recycled row never keeps the previous
        // row's color.
        if (data.getValue() > data.getMaxValue() || data.getValue() < data.getMinValue()) {
            tv_info.setTextColor(mContext.getResources().getColor(R.color.public_red));
        } else {
            tv_info.setTextColor(mContext.getResources().getColor(R.color.gray_3));
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_caninfo;
    }
}
