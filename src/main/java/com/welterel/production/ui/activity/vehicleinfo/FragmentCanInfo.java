package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.vehicle.CanInfo;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.CanItemAdapter;

import java.util.ArrayList;

/**
 * Can数据
 */
public class FragmentCanInfo extends BaseFragment {

    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.include_no_data)
    View noData;

    private CanItemAdapter canItemAdapter;

    @Override
    protected void initView() {
        // Starts empty; setCandate supplies the rows.
        canItemAdapter = new CanItemAdapter(getActivity(), new ArrayList<>(), false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVehicleInfo.setAdapter(canItemAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses canItemAdapter, so it must not run before initView. A null or empty list clears the
     * rows and shows the no-data view with its own text. Otherwise the list replaces the adapter's
     * rows and the no-data view is hidden.
     */
    public void setCandate(ArrayList<CanInfo> canInfos) {
        if (canInfos == null || canInfos.size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无CAN数据");
            canItemAdapter.setNewData(null);
        } else {
            noData.setVisibility(View.GONE);
            canItemAdapter.setNewData(canInfos);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_caninfo;
    }

}
