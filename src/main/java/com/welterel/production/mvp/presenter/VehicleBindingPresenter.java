/*
 * Drives the vehicle binding screen in three steps: look up a vehicle by VIN, look up a terminal
 * by device code, then bind the two. Each method shows the loading indicator and sends its request
 * through the shared Retrofit client. The request is composed with the activity lifecycle binding
 * and the RxUtils scheduler and error transformers. Ok replies go to the matching view callback,
 * while failures and mapped errors go to onShowErrorMessage. doFinally closes the indicator on
 * every outcome.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.body.BindVehicleBody;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;
import com.welterel.production.mvp.view.VehicleBindingView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.RxUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 车辆绑定：按 VIN 查车辆、按终端编号查终端，然后绑定
 */
public class VehicleBindingPresenter extends BasePresenter<VehicleBindingView> {

    public VehicleBindingPresenter(VehicleBindingView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    /**
     * 按 VIN 查询待绑定车辆
     */
    public void vehicleBindQueryInfo(String vin) {
        showLoading();
        // exceptionTransformer is applied last so errors reach the second consumer as
        // ResponseThrowable, matching its declared type. doFinally then closes the loading
        // indicator whether the request succeeds, fails or is disposed.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).vehicleBindQueryInfo(vin).compose(RxUtils.<Result>bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // The view may already be detached when the reply arrives, so a null view drops
                // the result silently.
                if (mView == null) return;
                if (result.isOk()) {
                    // getData returns null when data is missing or JSON null, so the view can
                    // receive a null Vehicle even on success.
                    mView.vehicleBindQueryInfo(result.getData(Vehicle.class));
                } else {
                    mView.onShowErrorMessage(result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                // The user sees the mapped message, while the stack trace goes to the log.
                if (mView != null) mView.onShowErrorMessage(t.message);
                t.printStackTrace();
            }
        });
    }

    /**
     * 按终端编号查询终端
     */
    public void vehicleQueryTerminalInfo(String deviceCode) {
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).vehicleQueryTerminalInfo(deviceCode).compose(RxUtils.<Result>bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (mView == null) return;
                if (result.isOk()) {
                    // As with the vehicle lookup, a successful reply without data passes a null
                    // Terminal to the view.
                    mView.vehicleTerminalInfo(result.getData(Terminal.class));
                } else {
                    mView.onShowErrorMessage(result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                if (mView != null) mView.onShowErrorMessage(t.message);
                t.printStackTrace();
            }
        });
    }

    /**
     * 绑定车辆和终端
     */
    public void baseVehicleBind(BindVehicleBody body) {
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).baseVehicleBind(body).compose(RxUtils.<Result>bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (mView == null) return;
                // Only ok matters here; data is ignored, so the view gets onSuccess without a
                // payload.
                if (result.isOk()) {
                    mView.onSuccess();
                } else {
                    mView.onShowErrorMessage(result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                if (mView != null) mView.onShowErrorMessage(t.message);
                t.printStackTrace();
            }
        });
    }
}
