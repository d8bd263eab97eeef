/*
 * Fetches the list of special vehicles in one request, parses it into an ArrayList of
 * SpecialVehicle and hands it to the view through vehicleBindQueryInfo. A failed status sends the
 * server message to the view, and a transport error shows only a toast. The loading dialog is
 * closed in doFinally on every outcome.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.SpecialVehicle;
import com.welterel.production.mvp.view.SpecialVehicleView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SpecialVehiclePresenter extends BasePresenter<SpecialVehicleView> {

    public SpecialVehiclePresenter(SpecialVehicleView mView, Activity mActivity) {
        super(mView, mActivity);
    }


    public void specialCheckInfo(){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).specialCheckInfo().compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // A TypeToken subclass is needed because generic erasure would otherwise lose
                    // the element type. Without it, the list items would not be parsed as
                    // SpecialVehicle.
                    mView.vehicleBindQueryInfo(result.getData(new TypeToken<ArrayList<SpecialVehicle>>(){}));
                }else {
                    mView.onShowErrorMessage(result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                ToastUtils.showShort(t.message);
                t.printStackTrace();
            }
        });

    }
}
