/*
 * Shows one vehicle's details as a nine-row list with its picture, or a no-data panel when there
 * is no vehicle. initView must run before setVehicle, since it builds the list adapter that
 * setVehicle feeds, and the hosting activity calls setVehicle with the query result. A vehicle
 * missing its structure code or that code's id also raises a modal notice through
 * showConfirmDialog. That method keeps the open dialog in a field so its button can close it.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.mvp.modle.IteamTitle;
import com.welterel.production.mvp.modle.vehicle.Vehicle;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.PublicItemAdapter;
import com.welterel.production.utils.ImageLoader;
import com.welterel.production.utils.alertdialog.ConfirmDialogBuilder;
import com.welterel.production.utils.alertdialog.Effectstype;

import java.util.ArrayList;

/**
 * 车辆信息
 */
public class FragmentVehicle extends BaseFragment {
    @BindView(R.id.iv_vehicle)
    ImageView ivVehicle;
    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;
    @BindView(R.id.include_no_data)
    View noData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Starts with an empty list in initView; setVehicle swaps in the rows.
     */
    private PublicItemAdapter publicItemAdapter;
    /**
     * The dialog currently open, or null after its button has dismissed it.
     */
    private ConfirmDialogBuilder confirmDialogBuilder;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_vehicleinfo;
    }

    @Override
    protected void initView() {
        publicItemAdapter = new PublicItemAdapter(getActivity(), new ArrayList<>(), false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVehicleInfo.setAdapter(publicItemAdapter);
        rvVehicleInfo.setFocusableInTouchMode(false);
        rvVehicleInfo.requestFocus();
    }

    @Override
    protected void initData() {

    }

    public void setVehicle(Vehicle vehicle) {
        // With no vehicle the list and image are left as they were; only the no-data panel and its
        // text change.
        if (null == vehicle) {
            noData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无车辆信息");
            return;
        }

        // The notice does not stop the method: the rows are still filled, and a null structure
        // code is passed as that row's value.
        if (null == vehicle.getStructCode() || null == vehicle.getStructCodeId()) {
            showConfirmDialog("该车辆暂无结构区分号", "提示", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialogBuilder.dismiss();
                    confirmDialogBuilder = null;
                }
            });
        }

        // Rows are built in a fixed order, so row 4 holds the structure code and row 5 the VIN.
        ArrayList<IteamInfo> iteamInfos = new ArrayList<>();
        iteamInfos.add(new IteamInfo(IteamTitle.VehicleType, vehicle.getVehicleType()));
        iteamInfos.add(new IteamInfo(IteamTitle.SaleCarType, vehicle.getSaleCarType()));
        iteamInfos.add(new IteamInfo(IteamTitle.VehicleSeries, vehicle.getVehicleSeries()));
        iteamInfos.add(new IteamInfo(IteamTitle.StructCode, vehicle.getStructCode()));
        iteamInfos.add(new IteamInfo(IteamTitle.Vin, vehicle.getVin()));
        iteamInfos.add(new IteamInfo(IteamTitle.FeatureType, vehicle.getFeatureType()));
        iteamInfos.add(new IteamInfo(IteamTitle.EngineBrand, vehicle.getEngineBrand()));
        iteamInfos.add(new IteamInfo(IteamTitle.EngineModel, vehicle.getEngineModel()));
        iteamInfos.add(new IteamInfo(IteamTitle.EngineName, vehicle.getEngineName()));

        publicItemAdapter.setNewData(iteamInfos);
        // The picture URL is built from the vehicle's icon path by BaseApplication, and
        // ic_default_trans is passed as the fallback image.
        ImageLoader.load(getActivity(),BaseApplication.getEfsBaseUrl(getActivity(),vehicle.getIconUrl()),ivVehicle,R.mipmap.ic_default_trans);
    }

    public void showConfirmDialog(String message, String title, View.OnClickListener onClickListener) {
        if (confirmDialogBuilder != null) {
            confirmDialogBuilder = null;
        }
        // Built non-cancelable, which leaves the button listener as the way to close it; in
        // setVehicle that listener also resets the field.
        confirmDialogBuilder = ConfirmDialogBuilder
                .getInstance(getActivity())
                .isCancelable(false)
                .setButton1Click(onClickListener)
                .withEffect(Effectstype.Fadein)
                .withMessage(message)
                .withTitle(title);
        confirmDialogBuilder.show();
    }
}
