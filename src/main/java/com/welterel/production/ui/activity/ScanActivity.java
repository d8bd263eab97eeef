/*
 * Shows one scan screen whose wording and follow-up depend on the int ScanType extra (0 to 3).
 * Each code is routed to the next screen or back to the caller, whether it comes from the hardware
 * scanner through onBarcodeData or from ScanQrActivity through onActivityResult. Type 3 also shows
 * a day selector with two counts: showTime keeps the chosen day in dayTime and asks
 * VehicleCheckPresenter for the personal and overall totals, which come back through
 * onUserTotalCount and onAllTotalCount. The sdf1 and sdf2 formats and the presenter are created in
 * initView only for type 3. The rxBus_offine_success listener registered there is removed in
 * onDestroy.
 */
package com.welterel.production.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.IConstants;
import com.welterel.production.mvp.presenter.VehicleCheckPresenter;
import com.welterel.production.mvp.view.VehicleScanView;
import com.welterel.production.rx.binding.command.BindingAction;
import com.welterel.production.rx.bus.Messenger;
import com.welterel.production.ui.BaseScanActivity;
import com.welterel.production.ui.activity.vehicleBinding.ScanQrActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleBindingActivity;
import com.welterel.production.ui.activity.vehicleinfo.VehicleInfoTabActivity;
import com.welterel.production.utils.DateTimePickDialogUtil;
import com.welterel.production.utils.DateUtils;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScanActivity extends BaseScanActivity implements VehicleScanView {
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rl_total)
    RelativeLayout rl_total;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_total_count)
    TextView tv_total_count;

    @BindView(R.id.tv_me_count)
    TextView tv_me_count;

    /**
     * Starts the screen without IsResult, so a scan of type 0 or 1 opens VehicleBindingActivity
     * instead of returning a result.
     */
    public static void intoActivity(Context context, int type) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(IConstants.Intet_Constants.ScanType, type);
        context.startActivity(intent);
    }

    /**
     * Sets IsResult so that for types 0 and 1 the scanned code goes back to the caller with result
     * code VehicleBindingActivity.ScanTypeResult, together with the ScanType.
     */
    public static void intoActivityForResult(Activity activity, int type, int reqestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra(IConstants.Intet_Constants.IsResult, true);
        intent.putExtra(IConstants.Intet_Constants.ScanType, type);
        activity.startActivityForResult(intent, reqestCode);
    }


    /**
     * Read from the ScanType extra in initView, and 0 when the extra is absent. Values outside 0
     * to 3 leave the title and texts empty and make scans do nothing.
     */
    private int scanType = 0;
    /**
     * True only when started through intoActivityForResult; it decides whether a type 0 or 1 scan
     * is returned to the caller or forwarded.
     */
    private boolean isResult = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        scanType = getIntent().getIntExtra(IConstants.Intet_Constants.ScanType, 0);
        // Hidden first so that only type 3 shows the date and count panel.
        rl_total.setVisibility(View.GONE);
        if (scanType == 3) {
            rl_total.setVisibility(View.VISIBLE);

            // sdf1 gives the text shown in tv_time and sdf2 the dash form kept in dayTime;
            // formatting the same Calendar with both keeps the shown text and the queried day in
            // step.
            sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
            sdf2 = new SimpleDateFormat("yyyy-MM-dd");

            //查询总装产测
            presenter = new VehicleCheckPresenter(this, this);
            // The presenter must exist before this first showTime, because showTime returns early
            // while presenter is null and would then send no query.
            Calendar d = DateUtils.changeTime(null, 0);
            showTime(sdf1.format(d.getTime()), sdf2.format(d.getTime()));
        }

        isResult = getIntent().getBooleanExtra(IConstants.Intet_Constants.IsResult, false);

        String title = "";
        String bindStr = "";
        String infoStr = "";
        switch (scanType) {
            case 0:
                title = mContext.getString(R.string.title_vehicle_scan);//扫车辆
                bindStr = mContext.getString(R.string.scan_vin_qrcode);//扫描vin码二维码 进行车辆绑定
                infoStr = mContext.getString(R.string.see_verhicle_info);//查看车辆信息
                break;
            case 1://扫设备
                title = mContext.getString(R.string.title_equipment_scan);
                bindStr = mContext.getString(R.string.scan_bar_code);//扫描设备码
                infoStr = mContext.getString(R.string.see_equipment_info);//查看设备信息
                break;
            case 2:
                title = mContext.getString(R.string.title_info_serach);
                bindStr = mContext.getString(R.string.scan_vin_qrcode);//扫描vin码二维码
                infoStr = mContext.getString(R.string.title_tbox_info_code);//查看信息
                break;
            case 3:
                title = mContext.getString(R.string.title_offline_inspection);
                bindStr = mContext.getString(R.string.scan_vin_qrcode);//扫描vin码二维码
                infoStr = mContext.getString(R.string.title_offline_inspection_info_code);//查看信息
                break;

        }

        setTitle(true, title, false, -1);
        tvBind.setText(bindStr);
        tvInfo.setText(infoStr);
        // After an upload-success message this redraws the day and, for type 3, asks for both
        // counts again. It creates the formats itself because initView only does so for type 3.
        Messenger.getDefault().register(this, "rxBus_offine_success", new BindingAction() {
            @Override
            public void call() {
                if (sdf1 == null) {
                    sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                }
                if (sdf2 == null) {
                    sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                }
                Log.d(TAG, "上传成功！");
                Calendar d = DateUtils.changeTime(null, 0);
                showTime(sdf1.format(d.getTime()), sdf2.format(d.getTime()));
            }
        });

    }

    /**
     * Non-null only for type 3; showTime uses that as its switch for querying.
     */
    VehicleCheckPresenter presenter;


    /**
     * Last day passed to showTime, in yyyy-MM-dd form, and empty until then. It is the base for
     * the one-day steps and the start value of the picker dialog.
     */
    String dayTime = "";
    DateFormat sdf1;
    DateFormat sdf2;

    /**
     * Kept in a field so the confirm listener can read dateTime and dateTime2 from the same dialog
     * it opened.
     */
    DateTimePickDialogUtil sTimeDialog = null;

    @OnClick({R.id.iv_toCamera, R.id.ll_day_add, R.id.ll_day_reduce, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toCamera:
                // Request code 10101 is the one onActivityResult checks for the camera scan
                // result.
                startActivityForResult(new Intent(ScanActivity.this, ScanQrActivity.class), 10101);
                break;
            case R.id.tv_time:

                String time = "2000年12月12日 12:00:00";
                sTimeDialog = new DateTimePickDialogUtil(((Activity) mContext), dayTime, time);
                sTimeDialog.dateTimePicKDialog(true, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTime(sTimeDialog.dateTime, sTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.ll_day_reduce:
                // Steps one day back from dayTime through DateUtils.changeTime and reformats the
                // day for both display and query. This relies on sdf1 and sdf2 existing, which
                // initView ensures for type 3.
                Calendar d1 = DateUtils.changeTime(dayTime, -1);
                showTime(sdf1.format(d1.getTime()), sdf2.format(d1.getTime()));
                break;
            case R.id.ll_day_add:
                // Same as the step back, with an offset of +1.
                Calendar d2 = DateUtils.changeTime(dayTime, +1);
                showTime(sdf1.format(d2.getTime()), sdf2.format(d2.getTime()));
                break;
        }
    }


    /**
     * Shows text, keeps time as dayTime, then sends two queries with the dashes removed, so
     * yyyy-MM-dd becomes yyyyMMdd. Only type 3 has the presenter, so the other types query nothing.
     */
    private void showTime(String text, String time) {
        tv_time.setText(text);

        dayTime = time;
        if (presenter == null) {
            return;
        }

        //查询个人质检数量
        LogUtil.systemOut("查询当天个人质检数量：" + text);
        // Two separate requests go out with the same yyyyMMdd day: true asks for the personal
        // count, false for the total over all users.
        presenter.queryTotal(dayTime.replace("-", ""), true);

        LogUtil.systemOut("查询当天所有人总装合计：" + text);

        //查询总装合计
        presenter.queryTotal(dayTime.replace("-", ""), false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Left empty, so presenter errors show nothing on this screen.
     */
    @Override
    public void onShowErrorMessage(String msg) {

    }


    /**
     * For types 0 and 1 the code is either returned to the caller with ScanTypeResult or handed to
     * VehicleBindingActivity, and AppManager's finishActivity is called after either. Types 2 and
     * 3 open their info screen without calling finishActivity.
     */
    @Override
    protected void onBarcodeData(String barcode) {
        switch (scanType) {
            case 0:
            case 1:
                if (isResult) {
                    Intent intent = new Intent();
                    intent.putExtra(IConstants.Intet_Constants.ScanType, scanType);
                    intent.putExtra(IConstants.Intet_Constants.ScanData, barcode);
                    setResult(VehicleBindingActivity.ScanTypeResult, intent);
                } else {
                    VehicleBindingActivity.intoActivity(mContext, barcode);
                }
                AppManager.getAppManager().finishActivity();
                break;
            case 2:
                VehicleInfoTabActivity.intoActivity(mContext, scanType, barcode);
                break;
            case 3:
                OfflineInspectionActivity.intoActivity(mContext, scanType, barcode);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the upload-success message no longer
        // reaches this activity after it is destroyed.
        Messenger.getDefault().unregister(this, "rxBus_offine_success");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return that carries no Intent is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 10101 && data != null) {

            /**
             * 回传扫码结果
             */
            int resultType = data.getIntExtra("result_type", 2);
            // result_type defaults to 2, so only an explicit 1 counts as success and anything else
            // shows the failure toast. The success branch routes result exactly as onBarcodeData
            // routes a hardware scan.
            String result = data.getStringExtra("result_string");

            if (resultType == 1) {
                switch (scanType) {
                    case 0:
                    case 1:
                        if (isResult) {
                            Intent intent = new Intent();
                            intent.putExtra(IConstants.Intet_Constants.ScanType, scanType);
                            intent.putExtra(IConstants.Intet_Constants.ScanData, result);
                            setResult(VehicleBindingActivity.ScanTypeResult, intent);
                        } else {
                            VehicleBindingActivity.intoActivity(mContext, result);
                        }
                        AppManager.getAppManager().finishActivity();
                        break;
                    case 2:
                        VehicleInfoTabActivity.intoActivity(mContext, scanType, result);
                        break;
                    case 3:
                        OfflineInspectionActivity.intoActivity(mContext, scanType, result);
                        break;
                }
            } else {
                ToastUtils.showShort("扫描失败");
            }

        }
    }

    /**
     * Receives the personal count and writes it to tv_me_count; onAllTotalCount does the same for
     * tv_total_count.
     */
    @Override
    public void onUserTotalCount(int total) {
        tv_me_count.setText(String.valueOf(total));
    }

    @Override
    public void onAllTotalCount(int total) {
        tv_total_count.setText(String.valueOf(total));
    }

}
