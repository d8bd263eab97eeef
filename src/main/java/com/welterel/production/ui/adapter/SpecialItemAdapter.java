/*
 * Lists special vehicles, each with a checkbox whose changes are written back to the list given to
 * the constructor. getSpecialVehicles returns that same list, so a caller can read which vehicles
 * were checked.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.SpecialVehicle;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;

import java.util.List;

public class SpecialItemAdapter extends BaseAdapter<SpecialVehicle> {
    /**
     * Holds the list passed to the constructor. Check changes are stored on its elements by row
     * position.
     */
    private List<SpecialVehicle> specialVehicles;

    public SpecialItemAdapter(Context context, List<SpecialVehicle> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        specialVehicles = datas;
    }

    @Override
    protected void convert(ViewHolder holder, SpecialVehicle data, final int position) {
        final CheckBox mCheckBox = holder.getView(R.id.cb_vehicle_recordcard);
        // The listener is attached before setChecked. This way the checked state set for the new
        // row fires this row's listener, not the one left from the recycled row's earlier
        // position. That old listener would write the new row's checked value onto a different
        // vehicle.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean check) {
                // Indexes by the bound position, so the list order must match the displayed order.
                specialVehicles.get(position).setCheck(check);
            }
        });
        mCheckBox.setChecked(data.isCheck());

        holder.setText(R.id.tv_vin, "VIN:" + data.getVin());
        holder.setText(R.id.tv_vehicle_style, data.getVehicleSeries());
        holder.setText(R.id.tv_vehicle_semicolon, data.getStructCode());
        holder.setText(R.id.tv_inspector, data.getLoginName());
        holder.setText(R.id.tv_time, data.getExamineTime());
    }

    public List<SpecialVehicle> getSpecialVehicles() {
        return specialVehicles;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_special_vehicle_replease;
    }
}
