/*
 * Drives the main menu, the user screen and the update offer against the stub server. Each test
 * reaches main through mainAs, which logs in and follows the started screen, and then acts through
 * real touch events, clicks and key presses. Which modules respond depends on the department of
 * the account behind the phone. The update tests restart the server with edited version data
 * before logging in, because the offer only appears after main opens.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.app.IConstants;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.operationLog.OperationLogTabActivity;
import com.welterel.production.ui.activity.userInfo.UserInfoActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleEquipmentScanActivity;
import com.welterel.production.utils.ReservoirUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/** The main menu, the user's own screen, app update. */
public class MainMenuTest extends AppTestBase {
    /**
     * Intent extra whose int tells which scan mode a menu entry asked for: 2 for info search and 3
     * for offline inspection in these tests.
     */
    private static final String SCAN_TYPE = IConstants.Intet_Constants.ScanType;

    /**
     * Each module entry opens its screen, and leaving takes two back presses: the first only shows
     * a warning toast.
     */
    @Test
    public void mainMenuShowsTheUserOpensModulesAndExitsOnDoubleBack() {
        MainActivity main = mainAs(PHONE); // zhangwei, 装配车间
        View root = main.getWindow().getDecorView();
        assertEquals("zhangwei", text(root, R.id.tv_name));
        assertEquals("装配车间", text(root, R.id.tv_department));
        // tapOpens removes each started intent from the queue, so each assertion sees only the
        // intent from its own tap.
        assertOpens(VehicleEquipmentScanActivity.class, tapOpens(main, R.id.rl_vehicle_binding));
        assertEquals(2, tapOpens(main, R.id.rl_info_search).getIntExtra(SCAN_TYPE, 0));
        assertOpens(OperationLogTabActivity.class, tapOpens(main, R.id.rl_operation_log));
        assertOpens(UserInfoActivity.class, tapOpens(main, R.id.ll_info));

        pressBack(main);
        assertEquals(main.getString(R.string.exit_routine), lastToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Native graphics are needed so the avatar bitmap has real pixels to sample.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void modulesTheDepartmentLacksAreGreyAndDeaf() {
        MainActivity main = mainAs("13800000002"); // 质检部: no binding
        Bitmap avatar = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_circualar)).getDrawable()).getBitmap();
        // The centre pixel is sampled: if it equalled the header's red, the avatar would be
        // drawing nothing over the header.
        assertNotEquals(app().getColor(R.color.public_red), avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)); // no icon: the placeholder shows on the red header
        // A touch-delivered tap rather than performClick, so the check covers what a finger
        // reaches; no screen may start.
        tap(main.findViewById(R.id.rl_vehicle_binding));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The background's source resource proves that the unpressed, greyed icon is shown.
        assertEquals(R.mipmap.icon_bangdingcheliang_unpress,
                shadowOf(main.findViewById(R.id.iv_vehicle_binding).getBackground()).getCreatedFromResId());
        assertEquals(3, tapOpens(main, R.id.rl_offline_inspection).getIntExtra(SCAN_TYPE, 0));

        // Each mainAs logs in anew, so main is replaced by a screen for the other department.
        main = mainAs(PHONE); // 装配车间: no offline inspection
        tap(main.findViewById(R.id.rl_offline_inspection));
        assertNull(shadowOf(app()).getNextStartedActivity());

        main = mainAs("13800000003"); // a department the table does not know keeps every module
        assertOpens(VehicleEquipmentScanActivity.class, tapOpens(main, R.id.rl_vehicle_binding));
        assertEquals(3, tapOpens(main, R.id.rl_offline_inspection).getIntExtra(SCAN_TYPE, 0));
    }

    /**
     * The avatar picked on the user screen reaches main after resume and survives a password
     * change and a fresh login.
     */
    @Test
    public void userChangesAvatarAndPasswordThenLogsInWithIt() throws Exception {
        MainActivity main = mainAs(PHONE);
        UserInfoActivity user = userScreen(main);
        View root = user.getWindow().getDecorView();
        assertEquals("zhangwei", text(root, R.id.tv_user_name));
        assertEquals("装配车间", text(root, R.id.tv_user_department));
        assertEquals(PHONE, text(root, R.id.tv_user_phone));

        // The permission is granted first, so the click goes straight to the picker intent
        // asserted next.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(user, R.id.rl_user_icon);
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(app().getCacheDir(), "me.png");
        // An 8x6 picture: the displayed bitmap is recognised by its width of 6, the shorter side
        // that the round cut keeps.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", image);
        // Delivers the picker's answer as if the user had chosen this file.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // the upload comes back from the file server: the 8x6 picture, cut round
        waitWhileTimePasses(() -> showsPicked(user.findViewById(R.id.iv_user_icon)));
        // The stored icon URL after the upload, compared after the re-login.
        String icon = ReservoirUtils.getUserInfo().getIconUrl();
        click(user, R.id.backIv);
        // Main's onResume is called by hand, and the test then waits for the header to show the
        // picked picture.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitWhileTimePasses(() -> showsPicked(main.findViewById(R.id.iv_circualar)));

        // A successful change sends the user back to the login screen with the password field
        // empty.
        changePassword(userScreen(main), PASSWORD, "654321");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        LoginActivity login = follow();
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_pwd));
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertOpens(MainActivity.class, shadowOf(app()).getNextStartedActivity());
        assertEquals(icon, ReservoirUtils.getUserInfo().getIconUrl()); // the server keeps the new icon
    }

    @Test
    public void wrongOldPasswordIsRefusedAndLogoutForgetsThePassword() {
        UserInfoActivity user = userScreen(mainAs(PHONE));
        changePassword(user, "000000", "654321");
        waitFor(() -> "原密码错误".equals(lastToast()));
        // A refused change starts no screen; get also clears the queue for the logout check.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Logging out finishes the user screen and opens login, keeping the phone but not the
        // password.
        click(user, R.id.btn_login_out);
        assertTrue(user.isFinishing());
        LoginActivity login = follow();
        assertEquals(PHONE, text(login.getWindow().getDecorView(), R.id.et_phoneNum));
        assertEquals("", text(login.getWindow().getDecorView(), R.id.et_pwd));
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        mainAs(PHONE);
        // btn_dialog_2 accepts the offer.
        updateOffer().findViewById(R.id.btn_dialog_2).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ProgressDialog progress = (ProgressDialog) lastDialog();
        // The progress dialog reached 100 and was closed before the installer intent was started.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer needs the read grant to open the file provider's URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("com.welterel.production.FileProvider", install.getData().getAuthority());
        // The downloaded file is found in the app's external files directory under the URI's last
        // segment.
        File apkFile = new File(app().getExternalFilesDir(null), install.getData().getLastPathSegment());
        try (ZipInputStream apk = new ZipInputStream(new java.io.FileInputStream(apkFile))) {
            // Its first zip entry shows that the file is the server's package.
            assertEquals("version.txt", apk.getNextEntry().getName()); // the server's package
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedAndDecliningAForcedOneClosesMain() throws Exception {
        // Version 25 equals the app's own version, so nothing may be offered even when it is
        // forced.
        serveVersion(25, true); // the app's own version
        mainAs(PHONE);
        // There is no condition to wait for, so the main looper is idled 100 times with 20 ms
        // sleeps, about 2 seconds, to give the answer time to arrive.
        for (int i = 0; i < 100; i++) { // the answer comes; nothing shows
            idle();
            Thread.sleep(20);
        }
        Dialog last = lastDialog();
        // Either no dialog at all or one without the accept button, meaning no offer.
        assertTrue(last == null || last.findViewById(R.id.btn_dialog_2) == null);

        serveVersion(26, false);
        MainActivity main = mainAs(PHONE);
        // btn_dialog_1 declines; for an optional update main stays open.
        updateOffer().findViewById(R.id.btn_dialog_1).performClick();
        assertFalse(main.isFinishing());

        serveVersion(26, true);
        main = mainAs(PHONE);
        updateOffer().findViewById(R.id.btn_dialog_1).performClick();
        // Declining a forced update closes main.
        assertTrue(main.isFinishing());
    }

    /** Logs the user in on the login screen and opens the main screen that the login starts. */
    private MainActivity mainAs(String phone) {
        logIn(phone);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /**
     * The info row opens the user screen, which is returned by following the started intent.
     */
    private UserInfoActivity userScreen(MainActivity main) {
        click(main, R.id.ll_info);
        return follow();
    }

    /**
     * Both new-password fields get the same value, so only the old password can make the change
     * fail.
     */
    private void changePassword(UserInfoActivity user, String old, String pwd) {
        type(user, R.id.et_old_pwd, old);
        type(user, R.id.et_new_pwd, pwd);
        type(user, R.id.et_confirm_pwd, pwd);
        click(user, R.id.btn_update_pwd);
    }

    /** A finger's tap: touch down and up delivered to the view. */
    private void tap(View v) {
        // Both events share down time t, with the up 50 ms later; (1, 1) lies inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the work that the click posted, such as starting a screen.
        idle();
    }

    private Intent tapOpens(Activity activity, int id) {
        tap(activity.findViewById(id));
        // getNextStartedActivity removes the intent, so the next tap is checked on its own; null
        // fails here.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent because the back action is completed on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean showsPicked(ImageView view) {
        // A width of 6 identifies the picked 8x6 picture after cutting; a placeholder or another
        // drawable fails.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 6;
    }

    /** The image loader delivers after a delay on its own thread: let the clock run while waiting. */
    private void waitWhileTimePasses(java.util.function.BooleanSupplier condition) {
        // Each poll advances the main looper's clock by 50 ms so that delayed posts get to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private Dialog updateOffer() {
        // Only a showing dialog with the accept button counts, which rules out a loading or
        // progress dialog.
        waitFor(() -> lastDialog() != null && lastDialog().isShowing()
                && lastDialog().findViewById(R.id.btn_dialog_2) != null);
        return lastDialog();
    }

    /** Restarts the server on its port with the data file's newest version replaced. */
    private void serveVersion(int versionCode, boolean force) throws Exception {
        // The mutator edits the app object in the data before the server serves it.
        startServer(data -> {
            data.getAsJsonObject("app").addProperty("versionCode", versionCode);
            data.getAsJsonObject("app").addProperty("forceUpdate", force);
        });
    }
}
