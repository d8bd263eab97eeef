/*
 * Two-button dialog on dialog_public. Button 2 runs either a plain click listener or an
 * EditTextInterface that receives the current input text. The two setters clear each other, so
 * only the most recent one is active, and button 2 dismisses when neither is set.
 * withEidtTextMessage hides the message TextView and shows an editable field with the initial text
 * instead.
 */
package com.welterel.production.utils.alertdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welterel.production.R;

/**
 * 通用对话框：两个按钮（按钮1 在左，一般是取消；按钮2 在右，一般是确认），
 * 内容可以是文字，也可以是可编辑的输入框（withEidtTextMessage），输入的文字由按钮2 交出。
 */
public class PublicDialogBuilder extends BaseDialogBuilder<PublicDialogBuilder> {

    /**
     * 带输入框的对话框，按钮2 点击时把输入的文字交出去
     */
    public interface EditTextInterface {
        void onClick(View v, String text);
    }

    /**
     * Found in this constructor, so dialog_public must contain btn_dialog_2 and et_dialog_message.
     */
    private Button btn2;
    private EditText etMessage;
    private View.OnClickListener button2Click;
    private EditTextInterface editTextClick;

    /**
     * 每次调用都新建一个对话框
     */
    public static PublicDialogBuilder getInstance(Context context) {
        return new PublicDialogBuilder(context);
    }

    private PublicDialogBuilder(Context context) {
        super(context, R.layout.dialog_public);
        btn2 = findViewById(R.id.btn_dialog_2);
        etMessage = findViewById(R.id.et_dialog_message);
        // The handler reads the listener fields at click time and checks the text listener first,
        // then the plain one, then falls back to dismissing.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextClick != null) {
                    // The text is read at click time, so it includes any edits the user made. A
                    // set listener replaces dismissal, so it has to close the dialog itself.
                    editTextClick.onClick(v, etMessage.getText().toString());
                } else if (button2Click != null) {
                    button2Click.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 按钮1 文字，为空时保留默认的“取消”
     */
    public PublicDialogBuilder withButton1Text(CharSequence text) {
        // An empty or null text leaves the label from the layout in place.
        if (!TextUtils.isEmpty(text)) {
            btn1.setText(text);
        }
        return this;
    }

    /**
     * 按钮2 文字，为空时保留默认的“确定”
     */
    public PublicDialogBuilder withButton2Text(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            btn2.setText(text);
        }
        return this;
    }

    public PublicDialogBuilder setButton2Click(View.OnClickListener click) {
        this.button2Click = click;
        // Clearing the text listener makes this call win over an earlier
        // setButton2Click(EditTextInterface).
        this.editTextClick = null;
        return this;
    }

    public PublicDialogBuilder setButton2Click(EditTextInterface click) {
        this.editTextClick = click;
        // Clearing the plain listener makes this call win over an earlier
        // setButton2Click(View.OnClickListener).
        this.button2Click = null;
        return this;
    }

    /**
     * 内容放进输入框（可修改），代替文字内容
     *
     * @param message 输入框里的初始文字
     * @param gravity 文字对齐方式（android.view.Gravity），为 null 时用默认
     */
    public PublicDialogBuilder withEidtTextMessage(String message, Integer gravity) {
        tvMessage.setVisibility(View.GONE);
        etMessage.setVisibility(View.VISIBLE);
        // Null becomes an empty field.
        etMessage.setText(message == null ? "" : message);
        if (gravity != null) {
            etMessage.setGravity(gravity);
        }
        // Puts the cursor at the end. This must come after setText, so the length is that of the
        // new text.
        etMessage.setSelection(etMessage.getText().length());
        return this;
    }
}
