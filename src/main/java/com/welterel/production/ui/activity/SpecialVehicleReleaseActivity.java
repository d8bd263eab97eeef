/*
 * Lists special vehicles in a RecyclerView and lets the user confirm the checked ones. fetchData
 * creates SpecialVehiclePresenter and asks for specialCheckInfo. The answer arrives in
 * vehicleBindQueryInfo and replaces the list in SpecialItemAdapter, which initView must have
 * created first. The submit button counts the checked items and asks for confirmation in a dialog.
 */
package com.welterel.production.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.SpecialVehicle;
import com.welterel.production.mvp.presenter.SpecialVehiclePresenter;
import com.welterel.production.mvp.view.SpecialVehicleView;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.adapter.SpecialItemAdapter;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.ToastUtils;

import java.util.ArrayList;

public class SpecialVehicleReleaseActivity extends BaseMvpActivity implements SpecialVehicleView {

    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    private SpecialItemAdapter specialItemAdapter;
    private SpecialVehiclePresenter specialVehiclePresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_special_vehiclerelease;
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.module_vehicle_pass), false, -1);
        specialItemAdapter = new SpecialItemAdapter(mContext, new ArrayList<>(), false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvVehicleInfo.setAdapter(specialItemAdapter);
    }

    @Override
    protected void initData() {
        // Shows "-" when getUserInfo returns null.
        tvName.setText(ReservoirUtils.getUserInfo() != null ? ReservoirUtils.getUserInfo().getNickName() : "-");
    }

    @Override
    protected void fetchData() {
        specialVehiclePresenter = new SpecialVehiclePresenter(this, this);
        // Registered with the base activity through addPresenter before the query is sent.
        addPresenter(specialVehiclePresenter);
        specialVehiclePresenter.specialCheckInfo();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void vehicleBindQueryInfo(ArrayList<SpecialVehicle> result) {
        // A null result keeps the list already shown; a non-null one replaces it.
        if (result != null) {
            specialItemAdapter.setNewData(result);
        }
    }

    @Override
    public void onShowErrorMessage(String msg) {
        ToastUtils.showLong(msg);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        ArrayList<String> vins;
        // The adapter's checked items give the VIN list whose size goes into the dialog text, so
        // three checked vehicles show 您已选中3辆车. A null list shows no dialog.
        if (specialItemAdapter.getSpecialVehicles() != null) {
            vins = new ArrayList<>();
            for (SpecialVehicle specialVehicle : specialItemAdapter.getSpecialVehicles()) {
                if (specialVehicle.isCheck()) vins.add(specialVehicle.getVin());
            }
            showDialogView("您已选中" + vins.size() + "辆车，是否确认放行？", "提示", "取消", "确认", view -> dialogBuilder.dismiss(), view -> {
                dialogBuilder.dismiss();
            });
        }

    }
}
