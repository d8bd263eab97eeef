/*
 * Alert variant of the base dialog on dialog_alert that only paints the mark view yellow.
 */
package com.welterel.production.utils.alertdialog;

import android.content.Context;

import com.welterel.production.R;

/**
 * 提示对话框：标题、内容和一个“确定”按钮，顶部黄色标记。
 */
public class ConfirmDialogBuilder extends BaseDialogBuilder<ConfirmDialogBuilder> {

    /**
     * 每次调用都新建一个对话框
     */
    public static ConfirmDialogBuilder getInstance(Context context) {
        return new ConfirmDialogBuilder(context);
    }

    /**
     * Private, so getInstance is the only way to create one.
     */
    private ConfirmDialogBuilder(Context context) {
        super(context, R.layout.dialog_alert);
        // The layout must contain v_dialog_mark, or this line throws.
        findViewById(R.id.v_dialog_mark).setBackgroundColor(context.getResources().getColor(R.color.yellow));
    }
}
