/*
 * Alert variant on dialog_alert that colours the mark and the title with a fixed ARGB constant
 * instead of a colour resource.
 */
package com.welterel.production.utils.alertdialog;

import android.content.Context;

import com.welterel.production.R;

/**
 * 成功对话框：标题、内容和一个“确定”按钮，顶部标记和标题为绿色。
 */
public class SuccessDialogBuilder extends BaseDialogBuilder<SuccessDialogBuilder> {

    /**
     * Opaque colour (alpha byte FF), used both as the mark background and as the title text
     * colour.
     */
    private static final int SUCCESS_COLOR = 0xFF2EA44F;

    /**
     * 每次调用都新建一个对话框
     */
    public static SuccessDialogBuilder getInstance(Context context) {
        return new SuccessDialogBuilder(context);
    }

    private SuccessDialogBuilder(Context context) {
        super(context, R.layout.dialog_alert);
        findViewById(R.id.v_dialog_mark).setBackgroundColor(SUCCESS_COLOR);
        tvTitle.setTextColor(SUCCESS_COLOR);
    }
}
