/*
 * Pairs a vehicle, found by VIN, with a T-BOX terminal, found by device code, and submits the pair
 * through VehicleBindingPresenter. The first code arrives in the launch intent, and each query
 * result fills one info list and one RecyclerView. The binding buttons appear only once both lists
 * have rows. The second code comes from ScanActivity, through onActivityResult, or from
 * onBarcodeData. Both query callbacks write into the shared bindVehicleBody, which bt_binding
 * sends. After a successful bind, the lists are cleared and the screen hands off to AppManager
 * after a delay.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.IConstants;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.mvp.modle.IteamTitle;
import com.welterel.production.mvp.modle.body.BindVehicleBody;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;
import com.welterel.production.mvp.presenter.VehicleBindingPresenter;
import com.welterel.production.mvp.view.VehicleBindingView;
import com.welterel.production.ui.BaseScanActivity;
import com.welterel.production.ui.activity.ScanActivity;
import com.welterel.production.ui.adapter.PublicItemAdapter;
import com.welterel.production.utils.PlayUtil;
import com.welterel.production.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 车辆绑定
 */
public class VehicleBindingActivity extends BaseScanActivity implements VehicleBindingView {
    //扫描结果
    public static final int ScanTypeResult = 100;
    @BindView(R.id.ll_vehicle_info)
    LinearLayout llVehicleInfo;
    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;
    @BindView(R.id.ll_tbox_info)
    LinearLayout llTboxInfo;
    @BindView(R.id.rv_tbox_info)
    RecyclerView rvTboxInfo;
    @BindView(R.id.btn_equipment_scan)
    Button btnEquipmentScan;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Besides feeding the adapters, these lists act as the "data fetched" flags. Binding and
     * showing the buttons both require both lists to be non-empty.
     */
    private ArrayList<IteamInfo> vehicleInfoList = new ArrayList<>();
    private ArrayList<IteamInfo> tBoxInfoList = new ArrayList<>();
    private PublicItemAdapter publicItemAdapter;
    private PublicItemAdapter tBoxBindingAdapter;
    private VehicleBindingPresenter vehicleBindingPresenter;
    /**
     * Collects the vin and structCodeId from the vehicle query and the terminalId from the
     * terminal query, in whichever order they arrive.
     */
    private BindVehicleBody bindVehicleBody = new BindVehicleBody();

    /**
     * Chooses which query getBindingVehicleInfo runs for the next code.
     */
    private int scanType;//0.车辆 1.T-BOX

    /**
     * The kind of code is chosen by length alone. A 17-character code gives ScanType 0 (vehicle),
     * and any other length, for example 12, gives 1 (terminal).
     */
    public static void intoActivity(Context context, String scanData) {
        Intent intent = new Intent(context, VehicleBindingActivity.class);
        intent.putExtra(IConstants.Intet_Constants.ScanData, scanData);
        if (scanData.length() == 17) {
            intent.putExtra(IConstants.Intet_Constants.ScanType, 0);

        } else {
            intent.putExtra(IConstants.Intet_Constants.ScanType, 1);

        }
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vehicle_binding;
    }

    @Override
    protected void initData() {
        // Defaults to 0, the vehicle query, if the extra is absent.
        scanType = getIntent().getIntExtra(IConstants.Intet_Constants.ScanType, 0);
    }

    @Override
    protected void fetchData() {
        vehicleBindingPresenter = new VehicleBindingPresenter(this, this);
        addPresenter(vehicleBindingPresenter);
        // The presenter is created and registered first because getBindingVehicleInfo calls it
        // straight away.
        getBindingVehicleInfo(getIntent().getStringExtra(IConstants.Intet_Constants.ScanData));
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_verhicle_info), false, -1);

        publicItemAdapter = new PublicItemAdapter(mContext, new ArrayList<>(), false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(this));
        rvVehicleInfo.setAdapter(publicItemAdapter);

        tBoxBindingAdapter = new PublicItemAdapter(mContext, new ArrayList<>(), false);
        rvTboxInfo.setLayoutManager(new LinearLayoutManager(this));
        rvTboxInfo.setAdapter(tBoxBindingAdapter);
    }

    /**
     * 获取车辆控制器信息
     */
    private void getBindingVehicleInfo(String data) {
        // A null code, such as a missing intent extra, starts no query.
        if (data == null) {
            return;
        }
        if (scanType == 0) {//vin
            vehicleBindingPresenter.vehicleBindQueryInfo(data);
        } else {//device_code
            vehicleBindingPresenter.vehicleQueryTerminalInfo(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code equal to ScanTypeResult (100) is handled, and RESULT_OK is ignored.
        // The returned intent also decides the type, which defaults to 0 when missing.
        if (resultCode == ScanTypeResult && data != null) {
            scanType = data.getIntExtra(IConstants.Intet_Constants.ScanType, 0);
            getBindingVehicleInfo(data.getStringExtra(IConstants.Intet_Constants.ScanData));
        }
    }

    @OnClick({R.id.btn_equipment_scan, R.id.bt_reset, R.id.bt_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_equipment_scan:
                // Asks for the other kind of code. When the current type is 0 the scanner gets 1,
                // and otherwise it gets 0. ScanTypeResult is passed along and is expected back as
                // the result code.
                if (scanType == 0) {//vin码扫描
                    ScanActivity.intoActivityForResult(VehicleBindingActivity.this, 1, ScanTypeResult);
                } else {//sn扫描
                    ScanActivity.intoActivityForResult(VehicleBindingActivity.this, 0, ScanTypeResult);
                }
                break;
            case R.id.bt_reset:
                vehicleInfoList.clear();
                tBoxInfoList.clear();
                // Clears both lists before handing off to AppManager.finishActivity.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.bt_binding:
                // An empty vehicle list also covers a vehicle whose struct code could not be
                // resolved, because that path clears the list.
                if (vehicleInfoList.size() == 0) {
                    ToastUtils.showLong("未获取到车辆信息");
                    return;
                }
                if (tBoxInfoList.size() == 0) {
                    ToastUtils.showLong("未获取到T-BOX信息");
                    return;
                }
                vehicleBindingPresenter.baseVehicleBind(bindVehicleBody);
                break;
            default:
                break;
        }
    }

    @Override
    public void vehicleBindQueryInfo(Vehicle vehicle) {
        // Clearing first makes a repeated vehicle scan replace the earlier rows instead of adding
        // to them.
        vehicleInfoList.clear();

        if (vehicle != null) {

            vehicleInfoList.add(new IteamInfo(IteamTitle.Vin, vehicle.getVin()));

            vehicleInfoList.add(new IteamInfo(IteamTitle.SaleCarType, vehicle.getSaleCarType()));

            vehicleInfoList.add(new IteamInfo(IteamTitle.StructCode, vehicle.getStructCode()));

            vehicleInfoList.add(new IteamInfo(IteamTitle.EngineModel, vehicle.getEngineModel()));
            // Units are appended as text. For example, a max net power of 90 shows as "90KW".
            vehicleInfoList.add(new IteamInfo(IteamTitle.VehicleModelMaxPower, vehicle.getMaxNetPower() + "KW"));

            vehicleInfoList.add(new IteamInfo(IteamTitle.Displacement, vehicle.getEngineDischargeVolume() + "ml"));

            vehicleInfoList.add(new IteamInfo(IteamTitle.LoadWeightMax, vehicle.getTotalQuality() + "kg"));
            vehicleInfoList.add(new IteamInfo(IteamTitle.NumberOfPassengers, vehicle.getDrivePassenger() + "人"));

            // The adapter receives this same list object, so later changes to the list are seen
            // through the adapter's data.
            publicItemAdapter.setNewData(vehicleInfoList);
            btnEquipmentScan.setText(R.string.title_equipment_scan);

            //更换UI隐藏提示
            llVehicleInfo.setVisibility(View.VISIBLE);

            // The struct code id is saved only when both the code and the id are present.
            // Otherwise a toast is shown and the rows stay on screen but leave the list, so the
            // vehicle cannot be bound with an earlier vehicle's id.
            if (vehicle.getStructCode() != null && vehicle.getStructCodeId() != null) {
                //保存绑定车辆结构分号ID
                bindVehicleBody.setStructCodeId(vehicle.getStructCodeId());
            } else {
                ToastUtils.showLong("TSP平台不存在此结构区分号");
                vehicleInfoList.clear();
            }
            //保存绑定车辆车架号
            bindVehicleBody.setVin(vehicle.getVin());

        } else {
            ToastUtils.showLong("未扫描到车辆信息");
        }
        // This check runs in both callbacks, so the buttons swap in no matter which code was
        // scanned first.
        if (vehicleInfoList.size() > 0 && tBoxInfoList.size() > 0) {
            btnEquipmentScan.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void vehicleTerminalInfo(Terminal terminal) {
        // Mirrors the vehicle callback for the terminal. It fills tBoxInfoList, stores the
        // terminal id in bindVehicleBody and updates the scan button text.
        tBoxInfoList.clear();

        if (terminal != null) {
            tBoxInfoList.add(new IteamInfo(IteamTitle.DeviceCode, terminal.getDeviceCode()));

            tBoxInfoList.add(new IteamInfo(IteamTitle.TerminalType, terminal.getTerminalType()));

            // After a terminal is loaded, the scan button is relabelled to ask for the vehicle
            // next.
            tBoxBindingAdapter.setNewData(tBoxInfoList);
            btnEquipmentScan.setText(R.string.title_vehicle_scan);

            //更换UI隐藏提示
            llTboxInfo.setVisibility(View.VISIBLE);

            //保存绑定设备id
            bindVehicleBody.setTerminalId(terminal.getId());
        } else {
            ToastUtils.showLong("未扫描到终端信息");
        }
        if (vehicleInfoList.size() > 0 && tBoxInfoList.size() > 0) {
            btnEquipmentScan.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        // Plays the success feedback and clears both lists so that a further bt_binding click is
        // refused.
        PlayUtil.openBindingSuccess(VehicleBindingActivity.this);

        vehicleInfoList.clear();
        tBoxInfoList.clear();

        showSuccessDialog(null, "绑定成功", null);

        // The 1000 ms delay leaves the success dialog on screen before the follow-up call and
        // AppManager.finishActivity run on this thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayUtil.senResBusBinding();
                AppManager.getAppManager().finishActivity();
            }
        }, 1000);

    }

    @Override
    public void onShowErrorMessage(String message) {
        // Any presenter error is shown in a dialog whose button hands off to
        // AppManager.finishActivity.
        showErrorDialog(message, "错误", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    @Override
    protected void onBarcodeData(String barcode) {
        // Handles a code delivered by BaseScanActivity and infers its type from length, using the
        // same 17-character rule as intoActivity.
        if (barcode.length() == 17) {
            //vin码扫描
            scanType = 0;
        } else {
            //sn扫描
            scanType = 1;
        }
        getBindingVehicleInfo(barcode);
    }

}
