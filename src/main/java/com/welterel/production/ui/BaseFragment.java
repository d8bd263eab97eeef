/*
 * Base fragment that, in onCreateView, inflates the layout from initLayoutId, binds it with
 * ButterKnife, and then runs initView and initData. Presenters added through addPresenter are
 * detached when the view is destroyed. The bundle passed to onCreate is kept and returned by
 * getSaveInstanceStae.
 */
package com.welterel.production.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.welterel.production.mvp.presenter.BasePresenter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 基类。
 */

public abstract class BaseFragment extends RxFragment {
    //baseFragMent 的布局文件是通用的，子类的实现主要通过 initLayoutId（）；这个方法进行所对应的布局文件设置
    protected View mRootView;
    protected Bundle savedInstanceState;
    //添加所需要Presentr
    protected List<BasePresenter> mPresenters = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initLayoutId();

        // attachToRoot is false, so the view is not added to the container here; the returned view
        // is what the fragment shows.
        mRootView = inflater.inflate(initLayoutId(), container, false); //初始化根布局
        ButterKnife.bind(this, mRootView);
        initView();
        // initData runs after initView, so views are bound by the time data is filled in.
        initData();
        return mRootView;
    }

    /**
     * 绑定布局
     *
     * @return
     */
    protected abstract int initLayoutId();

    /**
     * 布局完成后 可直接调用或使用DataBuild配置
     */
    protected abstract void initView();


    /**
     * 数据处理、填充
     */
    protected abstract void initData();

    protected void addPresenter(BasePresenter presenter) {
        mPresenters.add(presenter);
    }

    //移除订阅事件
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches every presenter added so far; the entries stay in the list afterwards.
        for (BasePresenter mPresenter : mPresenters) {
            mPresenter.detach();
        }

    }

    /**
     * 获取activity传递的数据
     *
     * @return savedInstanceState
     */
    public Bundle getSaveInstanceStae() {
        // Null when the fragment was created without saved state.
        return savedInstanceState;
    }


}
