/*
 * Base dialog whose constructor inflates a layout that must contain the title, message and
 * first-button ids. Its fluent setters return the concrete subclass through self(). Button 1 runs
 * the listener that was set, or dismisses when none was. show() does nothing for a finishing
 * activity and applies the chosen window animation just before showing.
 */
package com.welterel.production.utils.alertdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welterel.production.R;

/**
 * 对话框基类：标题、内容、第一个按钮、能否取消和出现效果，几种对话框共用。
 * 子类只加自己不同的部分（布局、第二个按钮、输入框）。每个方法返回子类本身，可以链式调用。
 *
 * @param <T> 子类类型
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> extends Dialog {

    /**
     * 对话框所属的页面（Dialog.getContext() 返回的是套了主题的包装，不是它）
     */
    protected Context mContext;
    /**
     * Protected so that subclasses can recolour or relabel these views after the base constructor
     * has found them.
     */
    protected TextView tvTitle;
    protected TextView tvMessage;
    protected Button btn1;

    /**
     * Read when the button is clicked, not when the listener is attached, so it can be set at any
     * time after construction.
     */
    private View.OnClickListener button1Click;
    private Effectstype effect;

    protected BaseDialogBuilder(Context context, int layoutId) {
        // Every subclass gets the same light, title-bar-less platform dialog theme.
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        mContext = context;
        // Must come before the findViewById calls, which return null until the layout is set.
        setContentView(layoutId);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvMessage = findViewById(R.id.tv_dialog_message);
        // If the layout lacks this id, btn1 is null and the next line throws.
        btn1 = findViewById(R.id.btn_dialog_1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有设置点击事件时，按钮只关闭对话框
                if (button1Click != null) {
                    // A listener that is set replaces the default dismissal, so it must dismiss
                    // the dialog itself if it should close.
                    button1Click.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // The unchecked cast holds because each subclass here passes itself as T.
        return (T) this;
    }

    /**
     * 标题，为空时隐藏
     */
    public T withTitle(CharSequence title) {
        setTextOrHide(tvTitle, title);
        return self();
    }

    /**
     * 内容，为空时隐藏
     */
    public T withMessage(CharSequence message) {
        setTextOrHide(tvMessage, message);
        return self();
    }

    public T setButton1Click(View.OnClickListener click) {
        this.button1Click = click;
        return self();
    }

    /**
     * 能否用返回键或点击外面关闭
     */
    public T isCancelable(boolean cancelable) {
        // Both flags take the same value, so back key and outside taps are allowed or blocked
        // together.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return self();
    }

    public T withEffect(Effectstype effect) {
        this.effect = effect;
        return self();
    }

    @Override
    public void show() {
        // 页面已经关闭时不再显示，免得窗口挂在已销毁的页面上
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        Window window = getWindow();
        // The animation is set at show time, so withEffect can be called anywhere in the chain
        // before show().
        if (effect != null && window != null) {
            window.setWindowAnimations(effect.getAnimationStyle());
        }
        super.show();
    }

    protected static void setTextOrHide(TextView textView, CharSequence text) {
        // Empty covers both null and "". GONE also removes the view's space from the layout.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
