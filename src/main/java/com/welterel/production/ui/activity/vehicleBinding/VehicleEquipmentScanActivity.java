/*
 * Shows the current user's and everyone's vehicle-binding counts for one selected day, and sends
 * scanned codes to VehicleBindingActivity. The day is held twice: as display text in tv_time and
 * as dayTime in yyyy-MM-dd form. showTime is the one place that updates both and asks
 * VehicleScanPresenter for the two counts, which come back through onUserTotalCount and
 * onAllTotalCount. Codes arrive either from the base class's onBarcodeData or from ScanQrActivity
 * through onActivityResult. A bus action registered in initView and removed in onDestroy
 * recomputes the day and reloads both counts after a binding succeeds.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.mvp.presenter.VehicleScanPresenter;
import com.welterel.production.mvp.view.VehicleScanView;
import com.welterel.production.rx.binding.command.BindingAction;
import com.welterel.production.rx.bus.Messenger;
import com.welterel.production.ui.BaseScanActivity;
import com.welterel.production.utils.DateTimePickDialogUtil;
import com.welterel.production.utils.DateUtils;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 整车装备扫码
 */
public class VehicleEquipmentScanActivity extends BaseScanActivity implements VehicleScanView {

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_total_count)
    TextView tv_total_count;

    @BindView(R.id.tv_me_count)
    TextView tv_me_count;


    private VehicleScanPresenter scanPresenter;

    /**
     * Day currently shown, in the sdf2 yyyy-MM-dd form. It is the base for the previous-day and
     * next-day buttons and the date sent to the presenter, and it stays empty until initView calls
     * showTime.
     */
    String dayTime = "";

    /**
     * sdf1 builds the text shown in tv_time and sdf2 builds the value kept in dayTime; each
     * showTime call takes one string from each formatter for the same Calendar.
     */
    DateFormat sdf1, sdf2;

    /**
     * Kept in a field so the confirm listener can read dateTime and dateTime2 from the dialog that
     * was opened.
     */
    DateTimePickDialogUtil sTimeDialog = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vehicle_quipment_scan;
    }


    /**
     * Starts this screen from any Context and passes no extras.
     */
    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, VehicleEquipmentScanActivity.class);
        context.startActivity(intent);

    }


    @Override
    protected void initView() {

        setTitle(true, getString(R.string.title_vehicle_binding), false, -1);

        sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        sdf2 = new SimpleDateFormat("yyyy-MM-dd");

        // Must be created before the showTime call below, because showTime uses scanPresenter.
        scanPresenter = new VehicleScanPresenter(this, this);

        Calendar nextDayTime = DateUtils.changeTime(null,0);
        showTime(sdf1.format(nextDayTime.getTime()), sdf2.format(nextDayTime.getTime()));

        // The token must match the one unregistered in onDestroy. After each successful binding
        // the day is recomputed from DateUtils.changeTime(null, 0) and both counts are reloaded,
        // so the totals include the new binding.
        Messenger.getDefault().register(this, "rxBus_bind_success", new BindingAction() {
            @Override
            public void call() {
                Log.d(TAG, "绑定成功！");
                Calendar nextDayTime = DateUtils.changeTime(null,0);
                showTime(sdf1.format(nextDayTime.getTime()), sdf2.format(nextDayTime.getTime()));
            }
        });


    }

    @Override
    protected void initData() {

    }


    @Override
    public void onShowErrorMessage(String msg) {

    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @OnClick({R.id.tv_time, R.id.ll_day_reduce, R.id.ll_day_add, R.id.iv_bindToCamera})
    public void onViewClicked(View view) {
        Calendar nextDayTime = null;
        switch (view.getId()) {
            case R.id.tv_time:
                // 时间选择组件
                sTimeDialog = new DateTimePickDialogUtil((Activity) mContext, dayTime, "2000年12月12日 12:00:00");
                sTimeDialog.dateTimePicKDialog(true, false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTime(sTimeDialog.dateTime, sTimeDialog.dateTime2);
                            }
                        });

                break;
            case R.id.ll_day_reduce:
                // The offset is applied to the stored dayTime, so repeated presses keep stepping
                // one more day per press in either direction.
                nextDayTime = DateUtils.changeTime(dayTime, -1);
                showTime(sdf1.format(nextDayTime.getTime()), sdf2.format(nextDayTime.getTime()));
                break;
            case R.id.ll_day_add:
                nextDayTime = DateUtils.changeTime(dayTime, 1);
                showTime(sdf1.format(nextDayTime.getTime()), sdf2.format(nextDayTime.getTime()));
                break;
            case R.id.iv_bindToCamera:
                // Request code 10101 is matched in onActivityResult.
                startActivityForResult(new Intent(VehicleEquipmentScanActivity.this, ScanQrActivity.class), 10101);
                break;
        }
    }


    /**
     * 刷新数据
     *
     * @param time 显示的时间
     * @param time2 网络请求的时间
     */
    private void showTime(String time, String time2) {
        tv_time.setText(time);
        dayTime = time2;
        // Both totals are requested for the same start-of-day timestamp, dayTime followed by "
        // 00:00:00". The boolean chooses which of the two counts is asked for, and the results
        // arrive in onUserTotalCount and onAllTotalCount.
        LogUtil.systemOut("查询个人当天绑定数量：" + time);
        scanPresenter.queryTotal(dayTime + " 00:00:00", true);
        LogUtil.systemOut("查询当天所有人绑定数量：" + time);
        scanPresenter.queryTotal(dayTime + " 00:00:00", false);

    }


    @Override
    public void onUserTotalCount(int count) {
        tv_me_count.setText(String.valueOf(count));
    }

    @Override
    public void onAllTotalCount(int count) {
        tv_total_count.setText(String.valueOf(count));
    }

    /**
     * 扫描回调
     *
     * @param barcodeData
     */
    @Override
    protected void onBarcodeData(String barcodeData) {
        // Codes from the device scanner go straight to the binding screen, with no check on their
        // content.
        VehicleBindingActivity.intoActivity(mContext, barcodeData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus action registered in initView, so it no longer calls showTime after this
        // screen is gone.
        Messenger.getDefault().unregister(this, "rxBus_bind_success");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back without an Intent is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 10101:
                if (data != null) {
                    //返回扫描结果类型
                    int textType = data.getIntExtra("result_type", 2);
                    //扫描结果
                    String code = data.getStringExtra("result_string");
                    // result_type defaults to 2 when it is missing, so only an explicit type of 1
                    // opens the binding screen with result_string. Any other type shows a failure
                    // toast.
                    if (textType == 1) {
                        VehicleBindingActivity.intoActivity(mContext, code);
                    } else {
                        ToastUtils.showShort("扫描失败");
                    }
                }
                break;

            default:
                break;
        }

    }

}
