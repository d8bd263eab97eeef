/*
 * Extends BaseActivity with presenters. fetchData runs after the base onCreate has set the layout
 * and called initView and initData. Each presenter passed to addPresenter is detached when the
 * activity is destroyed.
 */
package com.welterel.production.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welterel.production.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP基类，需要处理网络请求的Activity继承这个
 */
public abstract class BaseMvpActivity extends BaseActivity {

    //添加所需要Presentr
    protected List<BasePresenter> mPresenters = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化数据
        fetchData();
    }

    /**
     * 执行网络请求前初始化并且添加mPresenter到mPresenters中，具体初始化可以参看代码
     * mUserPresenter = UserPresenter.create(this);
     * addPresenter(mUserPresenter);
     */
    protected abstract void fetchData();

    /**
     * 添加Presentr
     *
     * @param presenter
     */
    protected void addPresenter(BasePresenter presenter) {
        mPresenters.add(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy has dismissed the dialogs and unregistered from the
        // Messenger.
        for (BasePresenter mPresenter : mPresenters) {
            mPresenter.detach();
        }

    }
}
