/*
 * Drives password recovery on one screen through a presenter that reports back via the view
 * callbacks. Get code first checks the phone number, and only when the presenter reports that it
 * exists does onPhoneSuccess request the SMS code. Submit sends the phone, new password and code
 * in one call. The presenter is created in fetchData and registered with the base activity, and
 * the click handler relies on it being set by then.
 */
package com.welterel.production.ui.activity.userInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.mvp.modle.body.SendCodeBody;
import com.welterel.production.mvp.presenter.user.ForgetPwdPresenter;
import com.welterel.production.mvp.view.ForgetPwdView;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.utils.ToastUtils;
import com.welterel.production.utils.Utils;

/**
 * 类名：ForgetPwdActivity
 * 功能：忘记密码（校验手机号 -> 发送验证码 -> 用验证码设置新密码）
 */
public class ForgetPwdActivity extends BaseMvpActivity implements ForgetPwdView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    private ForgetPwdPresenter forgetPwdPresenter;

    /**
     * 校验通过、要发验证码的手机号
     */
    private String codePhone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_forget_pwd), false, -1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void fetchData() {
        forgetPwdPresenter = new ForgetPwdPresenter(this, this);
        addPresenter(forgetPwdPresenter);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both buttons need a non-empty phone, which is checked before the switch. Input is
        // trimmed, so spaces alone count as empty.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.please_complete_phoneNum));
            return;
        }
        switch (view.getId()) {
            // codePhone is set before the check because onPhoneSuccess runs after the server
            // answers. It reads the number from codePhone, not from the field, which may have been
            // edited in the meantime.
            case R.id.btn_get_code:
                //获取验证码：先校验手机号是否存在
                codePhone = phone;
                forgetPwdPresenter.checkPhoneExits(phone);
                break;
            case R.id.btn_submit:
                String code = etCode.getText().toString().trim();
                String pwd = etNewPwd.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(getString(R.string.forget_pwd_please_code));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(getString(R.string.forget_pwd_please_new_pwd));
                    return;
                }
                // Submit uses the phone currently in the field, which need not equal the codePhone
                // the code was sent to.
                forgetPwdPresenter.forgetPwd(phone, pwd, code);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhoneSuccess() {
        //手机号存在，发送验证码
        forgetPwdPresenter.SendCodeBody(new SendCodeBody(codePhone, "production", 3));
    }

    @Override
    public void onCodeSuccess() {
        ToastUtils.showShort(getString(R.string.forget_pwd_code_sent));
    }

    @Override
    public void onSuccess() {
        ToastUtils.showShort(getString(R.string.forget_pwd_success));
        // The keyboard is hidden before the screen is closed.
        Utils.hideInput(this);
        //回到登录页
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void onShowErrorMessage(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
