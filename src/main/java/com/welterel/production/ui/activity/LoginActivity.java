/*
 * Login screen that fills in the phone number and password from stored values and checks that both
 * are non-empty before passing them to LoginPresenter. The presenter reports back through the
 * LoginView callbacks. onLoginSuccess opens MainActivity and then asks AppManager to finish an
 * activity. onShowErrorMessage shows the message as a short toast.
 */
package com.welterel.production.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.mvp.presenter.user.LoginPresenter;
import com.welterel.production.mvp.view.LoginView;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.activity.userInfo.ForgetPwdActivity;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.ToastUtils;

/**
 * 类名：LoginActivity
 * 功能：登录
 */
public class LoginActivity extends BaseMvpActivity implements LoginView {

    @BindView(R.id.et_phoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Assigned only in fetchData and registered with addPresenter; the login click calls it.
     */
    private LoginPresenter loginPresenter;

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void fetchData() {
        loginPresenter = new LoginPresenter(this, this);
        addPresenter(loginPresenter);
        BaseApplication.getEfsBaseUrl(this, null);
    }

    @Override
    protected void initData() {
        // The phone and password fields are filled from the values stored under SP_USER_PHONE and
        // SP_USER_PWD. The cursor is then placed at the end of each field.
        LogUtil.systemOut("号码:" + ReservoirUtils.getString("SP_USER_PHONE"));
        etPhoneNum.setText(ReservoirUtils.getString("SP_USER_PHONE"));
        etPwd.setText(ReservoirUtils.getString("SP_USER_PWD"));
        etPwd.setSelection(etPwd.getText().toString().length());
        etPhoneNum.setSelection(etPhoneNum.getText().toString().length());
    }

    @Override
    public void onLoginSuccess() {
        MainActivity.intoMainActivity(this);
        AppManager.getAppManager().finishActivity();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so text made only of spaces counts as empty. The phone
                // is checked first, and the first empty field stops the login with a short toast.
                // For example, if both fields are empty, only the phone prompt appears.
                String phone = etPhoneNum.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.please_complete_phoneNum));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(getString(R.string.please_complete_pwd));
                    return;
                }
                loginPresenter.getTokenByJson(phone, pwd);
                break;
            case R.id.tv_forget_pwd:
                //忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowErrorMessage(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
