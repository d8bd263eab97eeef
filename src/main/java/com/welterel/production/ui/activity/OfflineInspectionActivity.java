/*
 * Runs the offline quality check for one scanned vehicle. intoActivity passes the scan string,
 * fetchData asks CheckResultPresenter to look it up, and the presenter answers through the
 * CheckResultView callbacks. onOBDCheckResultInfo either saves at once through submit or fills the
 * speed, OBD, engine and owner rows and decides whether the save button can be used. The fields
 * vin, deviceCode and engineInfo are written by that callback and read later by submit and the
 * engine row click, so they hold data only after a lookup reply. After a successful save the
 * screen calls the PlayUtil hooks, shows a success dialog and closes a second later.
 */
package com.welterel.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.app.IConstants;
import com.welterel.production.mvp.modle.EngineInfo;
import com.welterel.production.mvp.modle.body.CheckResultBody;
import com.welterel.production.mvp.modle.check.CheckResultInfo;
import com.welterel.production.mvp.presenter.CheckResultPresenter;
import com.welterel.production.mvp.view.CheckResultView;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.activity.vehicleinfo.EngineActivity;
import com.welterel.production.utils.PlayUtil;
import com.welterel.production.utils.ToastUtils;

public class OfflineInspectionActivity extends BaseMvpActivity implements CheckResultView {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_engine_info)
    RelativeLayout rlEngineInfo;
    @BindView(R.id.iv_parts)
    ImageView ivParts;
    @BindView(R.id.iv_parts2)
    ImageView iv_parts2;
    @BindView(R.id.rl_parts_inspection)
    RelativeLayout rlPartsInspection;
    @BindView(R.id.ll_parts_inspection)
    LinearLayout llPartsInspection;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_offline)
    Button btn_offline;
    /**
     * Created in fetchData and used by submit to send the save request.
     */
    private CheckResultPresenter checkResultPresenter;
    @BindView(R.id.ll_odb)
    LinearLayout ll_odb;

    @BindView(R.id.rl_speed)
    RelativeLayout rl_speed;
    @BindView(R.id.car_net_jc)
    TextView car_net_jc;
    /**
     * vin and deviceCode are copied from the last lookup result and sent by submit; an empty
     * deviceCode changes the title, the save button rule and the save path in
     * onOBDCheckResultInfo.
     */
    private String vin;
    private String deviceCode;
    private int lock_state = 0;
    /**
     * Passed to CheckResultBody on every save; nothing in this class assigns it, so it stays 0.
     */
    private int parts = 0;
    /**
     * Built only in the display branch of onOBDCheckResultInfo; while it is null, the engine row
     * shows a toast instead of opening EngineActivity.
     */
    private EngineInfo engineInfo;
    @BindView(R.id.obd_error)
    TextView obd_error;
    @BindView(R.id.tv_car_null)
    TextView tv_car_null;
    @BindView(R.id.type_image_1)
    ImageView type_image_1;
    @BindView(R.id.type_image_2)
    ImageView type_image_2;

    /**
     * Starts this screen; scanData is the key later used for the lookup and placed at the head of
     * every error dialog.
     */
    public static void intoActivity(Context context, int scanType, String scanData) {
        Intent intent = new Intent(context, OfflineInspectionActivity.class);
        intent.putExtra(IConstants.Intet_Constants.ScanType, scanType);
        intent.putExtra(IConstants.Intet_Constants.ScanData, scanData);
        context.startActivity(intent);
    }

    @Override
    protected void fetchData() {
        // The presenter is registered through addPresenter and then queried with the scan string;
        // the reply arrives in onOBDCheckResultInfo or onCheckResultInfo.
        checkResultPresenter = new CheckResultPresenter(this, this);
        addPresenter(checkResultPresenter);
        checkResultPresenter.queryPartsInfo(getIntent().getStringExtra(IConstants.Intet_Constants.ScanData));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_offline_inspection), false, R.mipmap.icon_teshucheliang);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_offline_inspection2;
    }

    @OnClick({R.id.btn_back, R.id.btn_offline, R.id.rl_engine_info, R.id.rl_parts_inspection, R.id.rl_odb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btn_offline:
                submit();
                break;
            case R.id.rl_engine_info:
                if (engineInfo == null) {
                    ToastUtils.showLong("暂无发动机信息");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IConstants.Intet_Constants.Engine, engineInfo);
                    startActivity(EngineActivity.class, bundle);
                }
                break;
            case R.id.rl_parts_inspection:
                // The icon is chosen from the state before the toggle: a panel that was GONE
                // becomes visible and gets icon_shouqi, and a visible one becomes GONE and gets
                // icon_zhankai.
                int visibility = llPartsInspection.getVisibility();
                llPartsInspection.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivParts.setBackground(visibility == View.GONE ? getResources().getDrawable(R.mipmap.icon_shouqi) : getResources().getDrawable(R.mipmap.icon_zhankai));
                break;
            case R.id.rl_odb:
                // Same toggle for the OBD panel, with iv_parts2 as its indicator.
                int v = ll_odb.getVisibility();
                ll_odb.setVisibility(v == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_parts2.setBackground(v == View.GONE ? getResources().getDrawable(R.mipmap.icon_shouqi) : getResources().getDrawable(R.mipmap.icon_zhankai));
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Sends the vin and deviceCode cached by onOBDCheckResultInfo, the parts field and two
        // constant 1 arguments; the presenter reports back through onSuccess or an error callback.
        checkResultPresenter.checkResultSave(new CheckResultBody(vin, deviceCode, parts, 1, 1));
    }

    @Override
    public void onCheckResultInfo(CheckResultInfo checkResultInfo, String errorMessage) {
        if (checkResultInfo == null) {
            showErrorDialog(errorMessage == null ? "未找到车辆信息" : errorMessage, "错误", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getAppManager().finishActivity();
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        PlayUtil.openOffineSuccess(this);
        showSuccessDialog(vin, "质检成功", null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayUtil.senResBusOffine();
                AppManager.getAppManager().finishActivity();
            }
        }, 1000);
    }

    @Override
    public void onOBDCheckResultInfo(String obdErrorMsg, int obdError, CheckResultInfo checkResultInfo, String errorMessage) {
        // Vehicle without a device: hide the parts section and save right away when OBD is fine
        if (checkResultInfo != null && TextUtils.isEmpty(checkResultInfo.getDeviceCode())) {
            setTitle(true, getString(R.string.title_offline_inspection_no_net), false, R.mipmap.icon_teshucheliang);
            rlPartsInspection.setVisibility(View.GONE);
            llPartsInspection.setVisibility(View.GONE);
            // With a nonzero obdError the no-device case falls through to the display path, with
            // the parts rows still hidden.
            if (obdError == 0) {
                vin = checkResultInfo.getVin();
                deviceCode = checkResultInfo.getDeviceCode();
                submit();
                return;
            }
        }

        // A device-bound vehicle skips the screen only when a speed reading exists and OBD reports
        // 0.
        if (checkResultInfo != null && checkResultInfo.getSpeed() != null && obdError == 0) {
            vin = checkResultInfo.getVin();
            deviceCode = checkResultInfo.getDeviceCode();
            submit();
            return;
        }

        // Icon for a passing OBD row.
        int color_speed = R.mipmap.yes_zj;

        // The dialog does not stop the method: the OBD row below is still filled in even when no
        // vehicle was found.
        if (checkResultInfo == null) {
            showErrorDialog(errorMessage == null ? "未找到车辆信息" : errorMessage, "错误", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getAppManager().finishActivity();
                }
            });
        } else {
            vin = checkResultInfo.getVin();
            // The engine image URL is resolved through BaseApplication.getEfsBaseUrl before it is
            // stored.
            engineInfo = new EngineInfo(
                    BaseApplication.getEfsBaseUrl(this, checkResultInfo.getEngineUrl())
                    , checkResultInfo.getVin()
                    , checkResultInfo.getEngineBrand()
                    , checkResultInfo.getEngineSpeed()
                    , checkResultInfo.getEngineModel()
                    , checkResultInfo.getBindState()
                    , checkResultInfo.getLockState()
            );
            deviceCode = checkResultInfo.getDeviceCode();
            tvName.setText(checkResultInfo.getUserName() == null ? "未知" : checkResultInfo.getUserName());
            Float speed = checkResultInfo.getSpeed();


            // Saving is allowed for vehicles with no device whatever the speed, and for
            // device-bound ones only when a speed reading arrived.
            if (TextUtils.isEmpty(deviceCode)) {
                btn_offline.setEnabled(true);
                btn_offline.setBackground(getResources().getDrawable(R.drawable.btn_zj));
            } else {
                if (speed == null) {
                    btn_offline.setEnabled(false);
                    btn_offline.setBackground(getResources().getDrawable(R.drawable.bt_gray_enable));
                } else {
                    btn_offline.setEnabled(true);
                    btn_offline.setBackground(getResources().getDrawable(R.drawable.btn_zj));
                }
            }

            // A null speed gives a warning text, a yellow row and the no_zj icon; any value, even
            // 0.0, passes.
            tv_car_null.setText(speed == null ? "车速为空" : "通过");
            rl_speed.setBackgroundColor((speed == null) ? getResources().getColor(R.color.yellow) : getResources().getColor(R.color.white));
            type_image_1.setBackground(speed == null ? getResources().getDrawable(R.mipmap.no_zj) : getResources().getDrawable(R.mipmap.yes_zj));
        }

        // When obdError is 0 the passed message is replaced. Otherwise it is shown exactly as
        // received.
        obdErrorMsg = (obdError == 0) ? "正常" : obdErrorMsg;
        this.obd_error.setText(obdErrorMsg);
        // A nonzero obdError turns the OBD row yellow with the q_zj icon; 0 keeps it white with
        // color_speed.
        ll_odb.setBackgroundColor((obdError == 0) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.yellow));
        type_image_2.setBackground((obdError == 0) ? getResources().getDrawable(color_speed) : getResources().getDrawable(R.mipmap.q_zj));
    }

    @Override
    public void onOBDSuccess() {

    }

    @Override
    public void onShowErrorMessageZJ(String message) {
        // Confirming closes the screen.
        showErrorDialog(getIntent().getStringExtra(IConstants.Intet_Constants.ScanData)+"\n"+message, "错误", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and its reference cleared before the screen is finished.
                if (errorDialogBuilder != null) {
                    errorDialogBuilder.dismiss();
                    errorDialogBuilder = null;
                }
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    @Override
    public void onShowErrorMessage(String message) {
        showErrorDialog(getIntent().getStringExtra(IConstants.Intet_Constants.ScanData)+"\n"+message, "错误", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorDialogBuilder != null) {
                    errorDialogBuilder.dismiss();
                    errorDialogBuilder = null;
                }
            }
        });
    }
}
