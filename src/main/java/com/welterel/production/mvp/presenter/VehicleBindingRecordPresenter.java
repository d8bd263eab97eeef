/*
 * Queries one page of vehicle binding records, filtered by VIN and by the stored user's id, and
 * passes the parsed VehicleBinding page to the view. The loading dialog closes in doFinally, a
 * failed status goes to the view as a message, and transport errors appear only as a toast.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.body.BindVehicleLogBody;
import com.welterel.production.mvp.modle.log.VehicleBinding;
import com.welterel.production.mvp.view.VehicleBindingRecordView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class VehicleBindingRecordPresenter extends BasePresenter<VehicleBindingRecordView> {

    public VehicleBindingRecordPresenter(VehicleBindingRecordView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    public void queryVehicleBindingRecordList(String vin, Integer pageNum, Integer pageSize){
        // The stored user id is converted to an Integer. It is null when no user is stored, and
        // the body then carries a null user.
        Integer user = ReservoirUtils.getUserInfo() != null ? Integer.valueOf(ReservoirUtils.getUserInfo().getUserId()) : null;

        // vin, pageNum and pageSize go into the body unchanged, so callers control the paging.
        BindVehicleLogBody body = new BindVehicleLogBody(vin,user,pageNum,pageSize);
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryVehicleBindingRecordList(body).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // The second argument is always null on this success path.
                    mView.onVehicleBindingRecord(result.getData(VehicleBinding.class),null);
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
