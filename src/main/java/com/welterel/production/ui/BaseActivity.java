/*
 * Base for the app's activities. onCreate inflates the layout from setLayoutId, binds views with
 * ButterKnife, sets up the immersion bar, and then calls initView and initData in that order. It
 * also offers a shared title-bar setup, two startActivity shortcuts and five dialog helpers. Each
 * helper keeps its dialog in a protected field, which onDestroy dismisses and clears. While the
 * activity is resumed it listens on the Messenger for "token_session_outtime"; that message shows
 * a confirm dialog that asks AppManager to finish all activities and opens LoginActivity.
 * EditTextChange is a TextWatcher that switches a button's background depending on whether all the
 * given fields have text.
 */
package com.welterel.production.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.rx.binding.command.BindingAction;
import com.welterel.production.rx.bus.Messenger;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.utils.Utils;
import com.welterel.production.utils.alertdialog.ConfirmDialogBuilder;
import com.welterel.production.utils.alertdialog.Effectstype;
import com.welterel.production.utils.alertdialog.ErrorDialogBuilder;
import com.welterel.production.utils.alertdialog.PublicDialogBuilder;
import com.welterel.production.utils.alertdialog.SuccessDialogBuilder;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 这里是 Activity 基类，所有的 Activity 都基础至此类
 */

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Holds "BaseActivity" until the end of onCreate, when it becomes the running activity's name.
     * Subclasses reading it inside initView or initData still see the default.
     */
    public String TAG = "BaseActivity";
    /**
     * Set to this activity in onCreate. The startActivity helpers use it, so they need onCreate to
     * have run first.
     */
    protected Context mContext;
    protected Bundle savedInstanceState;
    protected PublicDialogBuilder dialogBuilder;
    protected ConfirmDialogBuilder confirmDialogBuilder;
    protected SuccessDialogBuilder successDialogBuilder;
    protected ErrorDialogBuilder errorDialogBuilder;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views it binds in the
        // content view.
        setContentView(setLayoutId());
        mContext = this;

        ButterKnife.bind(this);
        this.savedInstanceState = savedInstanceState;


        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        // Initialised before the subclass hooks run; the same instance is destroyed in onDestroy.
        mImmersionBar.init();
        // initView runs before initData, so data code can rely on views already being set up.
        initView();
        initData();

        TAG = Utils.getRunningActivityName(mContext);
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 设置页面布局文件id
     *
     * @return 布局文件id
     */
    protected abstract int setLayoutId();

    /**
     * 设置头部标题
     *
     * @param isShowBack 是否显示返回键
     * @param title      标题
     * @param flag       是否显示右上角图标
     * @param resourceId 右上角图标背景id，为-1时不设置背景
     */
    public void setTitle(boolean isShowBack, String title, boolean flag, final int resourceId) {
        // backIv is looked up as a LinearLayout. Both this view and the title view are
        // null-checked, so layouts without them are skipped without error.
        LinearLayout backLl = findViewById(R.id.backIv);
        TextView titleTv = findViewById(R.id.headTitleTv);


        if (backLl != null) {
            if (isShowBack) {//是否显示返回按钮
                backLl.setVisibility(View.VISIBLE);
                // The back action hides the soft keyboard before asking AppManager to finish an
                // activity.
                backLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.hideInput(BaseActivity.this);
                        AppManager.getAppManager().finishActivity();
                    }
                });
            } else {
                backLl.setVisibility(View.GONE);
            }
        }
        // Unlike the back and title views, menuIv is not null-checked, so passing flag as true
        // needs a layout that contains it.
        if (flag) {
            ImageView menuTv = findViewById(R.id.menuIv);
            menuTv.setVisibility(View.VISIBLE);
            // -1 keeps the existing background; for example, setTitle(true, "Settings", true, -1)
            // shows the icon unchanged.
            if (flag && resourceId != -1) {
                menuTv.setBackgroundResource(resourceId);
            }
        }
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 带参数的启动activity的方式
     *
     * @param c ：传递过来的activity名字
     * @param b ：携带的数据
     */
    public void startActivity(Class<?> c, Bundle b) {
        // Extras are copied only when the bundle is non-null; a null bundle gives the same intent
        // as the one-argument form.
        Intent i = new Intent(mContext, c);
        if (b != null) {
            i.putExtras(b);
        }
        mContext.startActivity(i);
    }

    /**
     * 启动activity的方法
     *
     * @param c ：传递过来的activity名字
     */
    public void startActivity(Class<?> c) {
        Intent i = new Intent(mContext, c);
        mContext.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any registrations this activity still holds on the Messenger, in addition to the
        // one that onPause removes.
        Messenger.getDefault().unregister(this);
        // Each dialog is dismissed and its field cleared, so no dialog outlives the activity.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
            dialogBuilder = null;
        }
        if (confirmDialogBuilder != null) {
            confirmDialogBuilder.dismiss();
            confirmDialogBuilder = null;
        }
        if (successDialogBuilder != null) {
            successDialogBuilder.dismiss();
            successDialogBuilder = null;
        }
        if (errorDialogBuilder != null) {
            errorDialogBuilder.dismiss();
            errorDialogBuilder = null;
        }

        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    public void showDialogView(String message, String title, String btn1Text, String btn2Text, View.OnClickListener clk1, View.OnClickListener clk2) {
        // A null or empty message shows nothing and leaves the current dialogBuilder as it is.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
        // Button 1 and button 2 each get their own text and listener, and the dialog is built as
        // not cancelable.
        dialogBuilder = PublicDialogBuilder.getInstance(this)
                .withButton1Text(btn1Text)
                .withButton2Text(btn2Text)
                .isCancelable(false)
                .setButton1Click(clk1)
                .setButton2Click(clk2)
                .withEffect(Effectstype.Fadein)
                .withMessage(message)
                .withTitle(title);
        dialogBuilder.show();
    }

    public void showConfirmDialog(String message, String title, View.OnClickListener clk1) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (confirmDialogBuilder != null) {
            confirmDialogBuilder = null;
        }
        confirmDialogBuilder = ConfirmDialogBuilder.getInstance(this)
                .isCancelable(false)
                .setButton1Click(clk1)
                .withEffect(Effectstype.Fadein)
                .withMessage(message)
                .withTitle(title);
        confirmDialogBuilder.show();
    }

    /**
     * Unlike the confirm and two-button helpers, there is no empty-message check, and this dialog
     * is cancelable.
     */
    public void showSuccessDialog(String message, String title, View.OnClickListener clk1) {
        if (successDialogBuilder != null) {
            successDialogBuilder = null;
        }
        successDialogBuilder = SuccessDialogBuilder.getInstance(this)
                .isCancelable(true)
                .setButton1Click(clk1)
                .withEffect(Effectstype.Fadein)
                .withMessage(message)
                .withTitle(title);
        successDialogBuilder.show();
    }

    public void showErrorDialog(String message, String title, View.OnClickListener clk1) {
        if (errorDialogBuilder != null) {
            errorDialogBuilder = null;
        }
        errorDialogBuilder = ErrorDialogBuilder.getInstance(this)
                .isCancelable(false)
                .setButton1Click(clk1)
                .withEffect(Effectstype.Fadein)
                .withMessage(message)
                .withTitle(title);
        errorDialogBuilder.show();
    }


    /**
     * Shares dialogBuilder with showDialogView, so the field holds whichever of the two was shown
     * last. Button 2 gets an EditTextInterface instead of a plain click listener.
     */
    public void showEditTextDialogView(String message, Integer messageTextGravity, String title, String btn1Text, String btn2Text, View.OnClickListener clk1, PublicDialogBuilder.EditTextInterface clk2) {
        if (dialogBuilder != null) {
            dialogBuilder = null;
        }
        dialogBuilder = PublicDialogBuilder.getInstance(this)
                .withButton1Text(btn1Text)
                .withButton2Text(btn2Text)
                .isCancelable(false)
                .setButton1Click(clk1)
                .setButton2Click(clk2)
                .withEffect(Effectstype.Fadein)
                .withEidtTextMessage(message, messageTextGravity)
                .withTitle(title);
        dialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered in onResume and removed in onPause, so only the activity in the foreground
        // reacts to a session timeout.
        Messenger.getDefault().register(this, "token_session_outtime", new BindingAction() {
            @Override
            public void call() {
                Log.d(TAG, "会话超时，请重新登录！");
                showConfirmDialog("会话超时，请重新登录！", "提示", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed and its field cleared first, so onDestroy finds
                        // nothing left to dismiss.
                        if (confirmDialogBuilder != null) {
                            confirmDialogBuilder.dismiss();
                            confirmDialogBuilder = null;
                        }
                        AppManager.getAppManager().finishAllActivity();
                        // Starts LoginActivity from this activity right after AppManager is asked
                        // to finish all activities.
                        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    }
                });


            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Messenger.getDefault().unregister(this, "token_session_outtime");
    }

    /**
     * Attach the same instance to every field in editTexts; only afterTextChanged does any work.
     */
    public class EditTextChange implements TextWatcher {
        // 储存文本字段
        private EditText[] editTexts;
        private Button button;
        private Context mContext;

        /**
         * 按钮文字变换，构造函数
         *
         * @param editTexts ：编辑名称
         * @param button ：按钮的控件id
         */
        public EditTextChange(Context context, EditText[] editTexts, Button button) {
            this.editTexts = editTexts;
            this.button = button;
            this.mContext = context;
        }

        /**
         * A single empty field gives the button btn_red_press, and all fields non-empty give
         * btn_public. For example, fields "ab" and "" give btn_red_press. An empty array counts as
         * all filled.
         */
        public void afterTextChanged(Editable s) {
            boolean allFilled = true;
            for (int i = 0; i < editTexts.length; i++) {
                if (editTexts[i].getText().toString().length() == 0) {
                    allFilled = false;
                    break;
                }
            }
            if (allFilled) {
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_public));
            } else {
                button.setBackground(mContext.getResources().getDrawable(R.drawable.btn_red_press));
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
