/*
 * Checks how the app reacts when the server refuses a session. The first test drives real screens
 * against a restarted server and follows the timeout dialog through to the login screen. The
 * second feeds single errors through RxUtils.exceptionTransformer and reads the message each one
 * produces, counting the session-timeout events sent over Messenger. messageOf and http serve only
 * the second test, which pairs its Messenger registration with an unregister in finally.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;

import com.google.gson.JsonParseException;
import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.rx.bus.Messenger;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleEquipmentScanActivity;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.alertdialog.ConfirmDialogBuilder;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** A token the server no longer accepts ends the session on the screen in front. */
public class SessionTimeoutTest extends AppTestBase {

    @Test
    public void serverRestartShowsTimeoutOnFrontScreenAndConfirmGoesToLogin() throws Exception {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rl_vehicle_binding);
        VehicleEquipmentScanActivity scan = follow();

        startServer();                              // restarted: the session is gone
        // Stepping the day back makes the scan screen send a request again, and the restarted
        // server refuses that request.
        click(scan, R.id.ll_day_reduce);
        // The dialog appears asynchronously, so the test polls until the newest dialog is a
        // ConfirmDialogBuilder and is showing before reading its text.
        waitFor(() -> lastDialog() instanceof ConfirmDialogBuilder && lastDialog().isShowing());
        Dialog dialog = lastDialog();
        assertEquals("会话超时，请重新登录！", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_message));
        // The dialog's context wraps the scan activity, which shows it was opened on the screen in
        // front and not on MainActivity beneath it.
        assertSame(scan, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("登录已过期，请重新登录", lastToast());

        dialog.findViewById(R.id.btn_dialog_1).performClick();
        idle();
        // Confirming finishes both screens in the stack, not only the front one, before the login
        // screen is followed.
        assertTrue(main.isFinishing() && scan.isFinishing());
        LoginActivity login = follow();
        // The login form reopens with the logged-in user's phone number already filled in.
        assertEquals(PHONE, text(login.getWindow().getDecorView(), R.id.et_phoneNum));
    }

    /**
     * Runs one error through the same transformer the screens use and returns the message of the
     * ResponseThrowable it hands to onError. Reading out[0] right after subscribe relies on the
     * error arriving synchronously, and the cast relies on the transformer always emitting a
     * ResponseThrowable.
     */
    private static String messageOf(Throwable error) {
        Object[] out = new Object[1];
        Observable.error(error).compose(RxUtils.exceptionTransformer())
                .subscribe(o -> { }, t -> out[0] = ((ResponseThrowable) t).message);
        return (String) out[0];
    }

    /**
     * Builds a retrofit HttpException the way a failed call would raise it, with the given status
     * code and a body typed as JSON.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void errorsBecomeTheMessagesScreensShowAndOnly401EndsTheSession() {
        AtomicInteger timeouts = new AtomicInteger();
        // Counts TOKEN_SESSION_OUTTIME messages so the test can see which errors end the session.
        Messenger.getDefault().register(this, RxUtils.TOKEN_SESSION_OUTTIME, timeouts::incrementAndGet);
        try {
            assertEquals("服务器异常(500)", messageOf(http(500, "{\"ok\":false,\"errmsg\":\"x\"}")));
            assertEquals("数据解析错误", messageOf(new JsonParseException("bad")));
            assertEquals("未知错误", messageOf(new IllegalStateException()));
            // idle() lets posted message deliveries run before the count is read; a count of zero
            // shows that the 500, parse and unknown errors do not end the session.
            idle();
            assertEquals(0, timeouts.get());
            // A 401 with a parsable body surfaces the server's errmsg, while a body that is not
            // JSON falls back to the fixed expiry text. Both count as timeouts, hence 2.
            assertEquals("令牌无效", messageOf(http(401, "{\"ok\":false,\"errmsg\":\"令牌无效\"}")));
            assertEquals("登录已过期，请重新登录", messageOf(http(401, "<html>")));
            idle();
            assertEquals(2, timeouts.get());
        } finally {
            // Unregistering in finally keeps this subscriber from receiving later messages even
            // when an assertion above fails.
            Messenger.getDefault().unregister(this);
        }
    }
}
