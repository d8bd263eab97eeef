/*
 * Home screen that shows the stored user's avatar, name and department and sends taps on its tiles
 * to the feature screens. initView greys out and disables each of the four module tiles the user
 * has no permission for. fetchData starts an update check whose forced-update callback finishes
 * this screen. onResume reloads the profile header every time the screen returns. Back must be
 * pressed twice within two seconds to finish all activities.
 */
package com.welterel.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.mvp.modle.UserInfo;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.activity.operationLog.OperationLogTabActivity;
import com.welterel.production.ui.activity.userInfo.UserInfoActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleEquipmentScanActivity;
import com.welterel.production.utils.ImageLoader;
import com.welterel.production.utils.PageUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.ToastUtils;
import com.welterel.production.version.UpdateManager;

/**
 * 功能：主页面 包名：com.welterel.production.ui.activity
 */
public class MainActivity extends BaseMvpActivity {

    @BindView(R.id.iv_circualar)
    ImageView ivCircualar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * The three arrays are index-aligned with the permissions and drawables arrays in
     * initPermission: 0 vehicle binding, 1 info search, 2 offline inspection, 3 operation log.
     */
    @BindViews({R.id.rl_vehicle_binding, R.id.rl_info_search, R.id.rl_offline_inspection, R.id.rl_operation_log})
    RelativeLayout[] relativeLayouts;
    @BindViews({R.id.tv_vehicle_binding, R.id.tv_info_search, R.id.tv_offline_inspection, R.id.tv_operation_log})
    TextView[] textViews;
    @BindViews({R.id.iv_vehicle_binding, R.id.iv_info_search, R.id.iv_offline_inspection, R.id.iv_operation_log})
    ImageView[] imageViews;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long lastBackTime = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initPermission();
    }

    @Override
    protected void initData() {
    }

    public static void intoMainActivity(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void fetchData() {
        //检查更新
        UpdateManager.getInstance().checkAppUpdate(this, false, new UpdateManager.OnCheckFinished() {

            @Override
            public void onNeedToUpdate() {        //强制更新。finish当前页面
                AppManager.getAppManager().finishActivity();
            }
        });
    }

    /**
     * 功能描述：显示错误提示对话框
     */
    public void onShowErrorMessage(String errorMsg) {
        showConfirmDialog(errorMsg, "提示", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes a repeated click harmless: the builder is dismissed once
                // and its reference is then dropped.
                if (confirmDialogBuilder != null) {
                    confirmDialogBuilder.dismiss();
                    confirmDialogBuilder = null;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = ReservoirUtils.getUserInfo();
        // When no user is stored, the header keeps whatever it showed before.
        if (userInfo != null) {
            // The avatar URL is resolved through getEfsBaseUrl and loaded as a circle, with
            // img_logo passed as the default image.
            ImageLoader.loadCircle(mContext, BaseApplication.getEfsBaseUrl(MainActivity.this, userInfo.getIconUrl()), ivCircualar, R.mipmap.img_logo);
            String nickName = userInfo.getNickName();
            // The nickname is shown when it is non-empty; otherwise the real name is shown.
            tvName.setText(TextUtils.isEmpty(nickName) ? userInfo.getRealName() : nickName);
            tvDepartment.setText(userInfo.getDeptName());

        }
    }

    @OnClick({R.id.ll_info, R.id.rl_vehicle_binding, R.id.rl_info_search, R.id.rl_offline_inspection, R.id.rl_operation_log, R.id.rl_vehicle_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info://基本信息
                UserInfoActivity.intoActivity(mContext);
                break;
            case R.id.rl_vehicle_binding://绑车点检
                VehicleEquipmentScanActivity.intoActivity(mContext);
                break;

            case R.id.rl_info_search://信息查询
                // Info search and offline inspection open the same ScanActivity and differ only in
                // the integer passed, 2 here and 3 below.
                ScanActivity.intoActivity(mContext, 2);
                break;
            case R.id.rl_offline_inspection://线下质检
                ScanActivity.intoActivity(mContext, 3);
                break;
            case R.id.rl_operation_log://操作日志
                OperationLogTabActivity.intoActivity(mContext);
                break;
            // The vehicle-pass tile is not part of the permission arrays, so initPermission never
            // disables it.
            case R.id.rl_vehicle_pass://特殊车辆放行
                startActivity(SpecialVehicleReleaseActivity.class);
                break;
            default:
                break;
        }

    }


    private void initPermission() {
        // Permissions are checked in tile order. A missing permission at index i gives tile i a
        // gray background, makes it unclickable, turns its label gray, and sets its icon to the
        // unpressed drawable at the same index. Permitted tiles keep their layout styling.
        boolean[] permissions = {PageUtil.hasPermission(PageUtil.MODULE_VEHICLE_BINDING), PageUtil.hasPermission(PageUtil.MODULE_VEHICLE_INFO), PageUtil.hasPermission(PageUtil.MODULE_OFFLINE_INSPECTION), PageUtil.hasPermission(PageUtil.MODULE_OPERATION_LOG)};
        int[] drawables = {R.mipmap.icon_bangdingcheliang_unpress, R.mipmap.icon_xinxichaxun_unpress, R.mipmap.icon_xianxiazhijian_unpress, R.mipmap.icon_caozuojilu_unpress};
        for (int i = 0; i < permissions.length; i++) {
            if (!permissions[i]) {
                relativeLayouts[i].setBackgroundResource(R.drawable.gray_back);
                relativeLayouts[i].setClickable(false);
                textViews[i].setTextColor(getResources().getColor(R.color.gray_3));
                imageViews[i].setBackgroundResource(drawables[i]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A second press at 11500
        // (a gap of 1500) finishes all activities. A second press at 12500 (a gap of 2500) shows
        // the toast again and stores 12500.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackTime) > 2000) {
            lastBackTime = currentTime;
            ToastUtils.showLong(R.string.exit_routine);
        } else if ((currentTime - lastBackTime) < 2000) {
            AppManager.getAppManager().finishAllActivity();
        }
    }

}
