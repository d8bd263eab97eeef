/*
 * Base class for the screen presenters. It holds the view and the host Activity that subclasses
 * call back into, and it owns one loading Dialog that every request a subclass starts shares.
 * Subclasses call showLoading before a request and closeLoading when it ends. detach drops the
 * view reference.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.welterel.production.R;
import com.welterel.production.mvp.view.BaseView;

public class BasePresenter<V extends BaseView> {

    public V mView;
    public Activity mActivity;
    private Dialog loadingDialog;

    public BasePresenter(V view, Activity activity) {
        this.mView = view;
        if (activity != null) {
            this.mActivity = activity;
        }
    }


    public void detach() {
        mView = null;
    }

    public void showLoading(){
        if (mActivity != null && !mActivity.isFinishing()){
            if (loadingDialog == null) {
                // The dialog is built once and then reused. closeLoading sets it back to null, so
                // the next showLoading builds a fresh one.
                loadingDialog = new Dialog(mActivity, R.style.loading_dialog);
            }
            // The layout is inflated on every call, even when the dialog is reused, so a second
            // showLoading swaps in new content.
            View v = LayoutInflater.from(mActivity).inflate(R.layout.load_start_layout,null);//得到加载view
            loadingDialog.setContentView(v);//设置布局

            loadingDialog.setCanceledOnTouchOutside(false);

            //显示对话框
            loadingDialog.show();
        }
    }

    public void closeLoading(){
        // This checks isDestroyed, not isFinishing, so a dialog is still dismissed while its
        // Activity is finishing but not yet destroyed.
        if (mActivity != null && !mActivity.isDestroyed()) {
            if (loadingDialog != null){
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
