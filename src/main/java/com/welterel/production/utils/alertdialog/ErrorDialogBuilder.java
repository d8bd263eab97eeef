/*
 * Alert variant on dialog_alert that paints the mark background and the title text in the
 * public_red colour resource.
 */
package com.welterel.production.utils.alertdialog;

import android.content.Context;

import com.welterel.production.R;

/**
 * 错误对话框：标题、内容和一个“确定”按钮，顶部标记和标题为红色。
 */
public class ErrorDialogBuilder extends BaseDialogBuilder<ErrorDialogBuilder> {

    /**
     * 每次调用都新建一个对话框
     */
    public static ErrorDialogBuilder getInstance(Context context) {
        return new ErrorDialogBuilder(context);
    }

    private ErrorDialogBuilder(Context context) {
        super(context, R.layout.dialog_alert);
        // Resolved once and used for both the mark view and the title.
        int red = context.getResources().getColor(R.color.public_red);
        findViewById(R.id.v_dialog_mark).setBackgroundColor(red);
        tvTitle.setTextColor(red);
    }
}
