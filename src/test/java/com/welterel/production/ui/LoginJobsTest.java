/*
 * Drives the login and forgotten-password screens against the stub server by typing into fields by
 * id, clicking, then waiting on toasts, started intents and stored values. login() fills and
 * submits the login form on a fresh screen, and refused() checks the aftermath of a failed
 * request. The token-chain test depends on its order: the empty-field checks run against the live
 * server, stopping the server gives the network failure, and only the restart with a zero token
 * lifetime gives the stale-token refusal.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.userInfo.ForgetPwdActivity;
import com.welterel.production.utils.ReservoirUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Logging in and the forgotten password, through LoginActivity and ForgetPwdActivity. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Each call launches a new login screen, so nothing typed earlier carries over; the click only
     * starts the request, and callers wait for its outcome.
     */
    private LoginActivity login(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phoneNum, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /** The request failed with this message: no screen opened, nothing stored, loading closed. */
    private void refused(String message) {
        // Both must hold at once: the message alone does not prove the loading dialog has been
        // dismissed.
        waitFor(() -> message.equals(lastToast()) && !lastDialog().isShowing());
        // peek leaves the started-intent queue untouched; null means no screen was opened.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertNull(ReservoirUtils.getUserInfo());
    }

    /**
     * A good login stores the token and user, opens main with that user's name and department,
     * finishes the login screen, and is remembered by phone only.
     */
    @Test
    public void logsInOpensMainWithUserAndRemembersLogin() {
        LoginActivity login = login("13800000002", PASSWORD);
        // The login answer arrives asynchronously, so the test waits until a screen has been
        // started.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        assertFalse(ReservoirUtils.getString("SP_TOKEN").isEmpty());
        assertEquals("李娜", ReservoirUtils.getUserInfo().getRealName());
        MainActivity main = follow();
        assertEquals("lina", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("质检部", text(main.getWindow().getDecorView(), R.id.tv_department));

        // A second launch shows the phone that was kept, while the password field comes back
        // empty.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("13800000002", text(again.getWindow().getDecorView(), R.id.et_phoneNum));
        assertEquals("", text(again.getWindow().getDecorView(), R.id.et_pwd));
    }

    @Test
    public void loginRefusesEmptyFieldsAndEachFailingStepOfTheTokenChain() throws Exception {
        // Empty fields are checked before any request, so the toast is asserted at once with no
        // waitFor.
        login("", PASSWORD);
        assertEquals("请输入手机号", lastToast());
        login(PHONE, "");
        assertEquals("请输入密码", lastToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // A wrong password fails at the first request.
        login(PHONE, "654321");                     // login step refused
        refused("账号或密码错误");

        // With the server stopped, the same valid credentials now end in the network-failure
        // message.
        server.stop();                              // token step: no server
        login(PHONE, PASSWORD);
        refused("网络连接失败，请检查网络");

        // Read by the stub server when it starts: a zero lifetime makes each issued token already
        // expired. It is cleared in finally so later server starts use the default even if
        // startServer throws.
        System.setProperty("stubserver.tokenTtlSeconds", "0");
        try {
            startServer();                          // encrypt step: the token is stale at once
        } finally {
            System.clearProperty("stubserver.tokenTtlSeconds");
        }
        login(PHONE, PASSWORD);
        refused("token无效或已过期");
    }

    /**
     * The reset flow starts from the login screen, which must stay open underneath so the test can
     * log in on it afterwards.
     */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = follow();
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_get_code);
        waitFor(() -> app().getString(R.string.forget_pwd_code_sent).equals(lastToast()));
        // The code is read from the server for this phone, as the user would copy it from the
        // message.
        type(forget, R.id.et_code, server.getSmsCode(PHONE));
        type(forget, R.id.et_new_pwd, "654321");
        click(forget, R.id.btn_submit);
        waitFor(forget::isFinishing);
        assertEquals(app().getString(R.string.forget_pwd_success), lastToast());
        assertFalse(login.isFinishing());

        type(login, R.id.et_phoneNum, PHONE);
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // No log line may contain the new password.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) assertFalse(line.msg, line.msg.contains("654321"));
    }

    /**
     * With empty fields, the phone is checked first, then the code, then the new password, each
     * refused before any request.
     */
    @Test
    public void forgottenPasswordRefusesEmptyFieldsUnknownPhoneAndWrongCode() {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class);
        click(forget, R.id.btn_get_code);
        assertEquals("请输入手机号", lastToast());
        click(forget, R.id.btn_submit);
        assertEquals("请输入手机号", lastToast());
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_submit);
        assertEquals("请输入验证码", lastToast());
        type(forget, R.id.et_code, "000000");
        click(forget, R.id.btn_submit);
        assertEquals("请输入新密码", lastToast());

        type(forget, R.id.et_new_pwd, "654321");
        // The server refuses an unregistered phone and keeps no code for it, hence the null.
        type(forget, R.id.et_phone, "13900000000");
        click(forget, R.id.btn_get_code);
        waitFor(() -> "该手机号未注册".equals(lastToast()));
        assertNull(server.getSmsCode("13900000000"));

        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.btn_get_code);
        waitFor(() -> app().getString(R.string.forget_pwd_code_sent).equals(lastToast()));
        // Chooses a code that cannot match: if the server issued "000000", "111111" is typed,
        // otherwise "000000".
        type(forget, R.id.et_code, "000000".equals(server.getSmsCode(PHONE)) ? "111111" : "000000");
        click(forget, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());
    }
}
