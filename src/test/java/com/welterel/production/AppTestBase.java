package com.welterel.production;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welterel.production.utils.DateUtils;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.stubserver.PlantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The host's part for the app under Robolectric: a fresh server replacement on one loopback port
 * for every test, the running-task list, media info for the sounds, and activities started as
 * Android would start them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static final File SEED = new File("stubs/server-data.json");
    private static int port;
    protected PlantServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        startServer();
        Class<?> debounce = Class.forName("butterknife.internal.DebouncingOnClickListener");
        java.lang.reflect.Field enabled = debounce.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Starts the server replacement anew (a restart: all sessions are gone), always on one port. */
    protected void startServer() throws Exception {
        startServer(SEED);
    }

    /** Restarts the server replacement on the seed data as edit leaves it. */
    protected void startServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("server-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        startServer(file);
    }

    private void startServer(File data) throws Exception {
        if (server != null) server.stop();
        server = PlantServer.start(port, data);
        port = server.getPort();
        System.setProperty("production.base.url", server.getBaseUrl());
        System.setProperty("production.obd.url", server.getBaseUrl());
    }

    @After
    public void stopHost() {
        List<ActivityController<? extends Activity>> reversed = new ArrayList<>(controllers);
        Collections.reverse(reversed);
        for (ActivityController<? extends Activity> c : reversed) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        if (server != null) server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and resumes the activity the intent names, pausing the one in front, as Android does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(app(), cls);
            shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(task));
            for (ActivityController<? extends Activity> c : controllers) {
                if (!c.get().isFinishing() && c.get().getWindow().getDecorView().isShown()) c.pause();
            }
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a launched activity, as a rotation does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                c.recreate();
                idle();
                return (T) c.get();
            }
        }
        throw new AssertionError("not launched here");
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app(), cls));
    }

    /** Starts the activity the app asked for last; fails when it asked for none. */
    protected <T extends Activity> T follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity was started");
        return launch(next);
    }

    /** Opens the login screen with the phone remembered, types the password and taps login. */
    protected void logIn(String phone) {
        ReservoirUtils.put("SP_USER_PHONE", phone);
        Activity login = launch(com.welterel.production.ui.activity.LoginActivity.class);
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs the data file's first user in through the app's own presenter chain, as a login does. */
    protected void loggedIn() {
        loggedIn(PHONE);
    }

    /** Logs this user in and waits until the login has stored them. */
    protected void loggedIn(String phone) {
        logIn(phone);
        waitFor(() -> ReservoirUtils.getUserInfo() != null);
        shadowOf(app()).clearNextStartedActivities();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the io threads talk to the server). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under root, joined with "|". */
    protected static String shown(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView && root.isShown()) out.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.append(shown(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** The scan screen's day and its two counts, as "label me/all". */
    protected static String counts(Activity a) {
        View v = a.getWindow().getDecorView();
        return text(v, R.id.tv_time) + " " + text(v, R.id.tv_me_count) + "/" + text(v, R.id.tv_total_count);
    }

    /** Waits until the scan screen shows the day and its two counts ("label me/all"). */
    protected void shows(Activity a, String expected) {
        try {
            waitFor(() -> expected.equals(counts(a)));
        } catch (AssertionError timeout) {
            assertEquals(expected, counts(a));
        }
    }

    /** The scan screen's label of today moved by offset days. */
    protected static String day(int offset) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(DateUtils.changeTime(null, offset).getTime());
    }

    /** Picks a day (month from 0) in the scan screen's date dialog and confirms it. */
    protected void pickDay(Activity a, int year, int month, int dayOfMonth) {
        click(a, R.id.tv_time);
        Dialog picker = lastDialog();
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(year, month, dayOfMonth);
        picker.findViewById(R.id.tv_sure).performClick();
    }

    /** The text of the newest toast, custom (ToastUtils' layout) or plain. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return text(toast.getView(), R.id.toast_tv);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
