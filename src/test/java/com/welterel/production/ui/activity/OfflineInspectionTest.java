/*
 * Tests offline inspection from the scanner screen. It checks the day counts and a clean vehicle
 * that is saved at once. It then checks the OBD branches for a missing speed, a fault, an unknown
 * vehicle and an unreachable OBD server. The last test folds the special quality screen's
 * sections. Sounds are counted through a media info provider, and the scanner field keeps the
 * screen openScanner reached so inspect can feed it more VINs. The unreachable-server case
 * redirects the OBD URL and rebuilds the client, then restores both in finally.
 */
package com.welterel.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.rx.network.RetrofitClient2;
import com.welterel.production.ui.activity.vehicleinfo.EngineActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Offline inspection with its OBD branches, and the special vehicle quality screen. */
public class OfflineInspectionTest extends AppTestBase {
    /**
     * Media sources prepared since the last inspect call; the provider increments it each time a
     * player asks for media info.
     */
    private int sounds;
    private ScanActivity scanner;

    @Before
    public void countSounds() {
        // Every source reports a 300 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    /** 李娜 (质检部) logs in and opens offline inspection from the main menu. */
    private ScanActivity openScanner() {
        loggedIn("13800000002");
        click(launch(MainActivity.class), R.id.rl_offline_inspection);
        return scanner = follow();
    }

    private OfflineInspectionActivity inspect(String vin) {
        // Resetting the count here means saved only sees sounds from this inspection.
        sounds = 0;
        scanner.onBarcodeData(vin);
        return follow();
    }

    /** Saved: the sound, the success dialog naming the VIN, and the screen closes a second later. */
    private void saved(OfflineInspectionActivity screen, String vin) {
        // The match expects the success title followed directly by the VIN among the dialog's
        // shown texts.
        waitFor(() -> lastDialog() != null && lastDialog().isShowing()
                && shown(lastDialog().getWindow().getDecorView()).contains("质检成功|" + vin));
        assertTrue(sounds > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    private static int background(View root, int id) {
        // Assumes the view's background is a plain ColorDrawable; any other drawable makes the
        // cast fail.
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    private static int icon(android.app.Activity activity, int id) {
        // Returns the resource id the background was loaded from, which tells the fold and unfold
        // icons apart.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void countsFollowTheDayAndACleanVehicleIsSavedAtOnce() {
        openScanner();
        shows(scanner, day(0) + " 0/0");

        // Month 4 is May in the header: 2/2 on the 21st and 0/1 on the 22nd.
        pickDay(scanner, 2024, 4, 21);
        shows(scanner, "2024年05月21日 2/2");
        click(scanner, R.id.ll_day_add);
        shows(scanner, "2024年05月22日 0/1");
        click(scanner, R.id.ll_day_reduce);
        shows(scanner, "2024年05月21日 2/2");

        saved(inspect("LWLDA1A25PL000003"), "LWLDA1A25PL000003"); // no terminal, OBD clean
        // After the save, the scanner is back on today with one of one inspected.
        shows(scanner, day(0) + " 1/1");
    }

    @Test
    public void obdResultBranches() {
        openScanner();
        saved(inspect("LWLDA1A21PL000001"), "LWLDA1A21PL000001"); // terminal with speed, OBD clean
        // Warning highlights are compared as the app's yellow colour value.
        int yellow = app().getColor(R.color.yellow);

        OfflineInspectionActivity noSpeed = inspect("LWLDA1A23PL000002");
        View root = noSpeed.getWindow().getDecorView();
        // A missing speed is flagged in yellow and keeps the offline button disabled, while the
        // OBD result itself reads normal.
        waitFor(() -> text(root, R.id.tv_car_null).equals("车速为空"));
        assertEquals(yellow, background(root, R.id.rl_speed));
        assertFalse(root.findViewById(R.id.btn_offline).isEnabled());
        assertEquals("正常", text(root, R.id.obd_error));
        click(noSpeed, R.id.rl_engine_info);
        EngineActivity engine = follow();
        String rows = shown(engine.getWindow().getDecorView());
        // The shown text is passed as the failure message so a mismatch prints what the engine
        // screen contained.
        assertTrue(rows, rows.contains("VIN码|LWLDA1A23PL000002|发动机品牌|玉柴|发动机转速|800.0|"));
        assertNotNull(((ImageView) engine.findViewById(R.id.iv_engine)).getDrawable());
        click(engine, R.id.backIv);
        click(noSpeed, R.id.btn_back);
        assertTrue(noSpeed.isFinishing());

        OfflineInspectionActivity obdFault = inspect("LWLDA1A29PL000005");
        View faultRoot = obdFault.getWindow().getDecorView();
        // An OBD fault highlights its section but, unlike a missing speed, still lets the offline
        // button save the inspection.
        waitFor(() -> text(faultRoot, R.id.obd_error).equals("P0301 一缸失火，故障灯亮"));
        assertEquals(yellow, background(faultRoot, R.id.ll_odb));
        click(obdFault, R.id.btn_offline);
        saved(obdFault, "LWLDA1A29PL000005");

        // An unknown VIN raises a dialog, and the engine button then has nothing to show.
        OfflineInspectionActivity unknown = inspect("LWLDA1A2XPL009999");
        waitFor(() -> lastDialog() != null && lastDialog().isShowing()
                && shown(lastDialog().getWindow().getDecorView()).contains("未查询到车辆信息"));
        click(unknown, R.id.rl_engine_info);
        assertEquals("暂无发动机信息", lastToast());
        unknown.onOBDCheckResultInfo("未查询到OBD数据", 1, null, null); // the OBD answer without a vehicle
        // Even without a vehicle, the OBD callback replaces the dialog and writes its text into
        // the OBD field; pressing the first button then closes the screen.
        assertTrue(shown(lastDialog().getWindow().getDecorView()).contains("未找到车辆信息"));
        assertEquals("未查询到OBD数据", text(unknown.getWindow().getDecorView(), R.id.obd_error));
        lastDialog().findViewById(R.id.btn_dialog_1).performClick();
        assertTrue(unknown.isFinishing());

        // Nothing is expected to listen on port 1 of localhost, so the OBD request cannot connect.
        System.setProperty("production.obd.url", "http://127.0.0.1:1/"); // the OBD server is down
        // The client is rebuilt so it picks up the new property; finally restores the server URL
        // and rebuilds again so later tests reach the server.
        RetrofitClient2.resetInstance();
        try {
            inspect("LWLDA1A25PL000003");
            // The dialog names the VIN on one line and the network failure on the next.
            waitFor(() -> lastDialog().isShowing() && shown(lastDialog().getWindow().getDecorView())
                    .contains("LWLDA1A25PL000003\n网络连接失败，请检查网络"));
        } finally {
            System.setProperty("production.obd.url", server.getBaseUrl());
            RetrofitClient2.resetInstance();
        }
    }

    @Test
    public void specialQualitySectionsFoldAndSubmitAsks() {
        // The special screen is launched directly, without logging in.
        OfflineInspectionSpecialaActivity special = launch(OfflineInspectionSpecialaActivity.class);
        View list = special.findViewById(R.id.rv_vehicle_info);
        View state = special.findViewById(R.id.ll_vehicle_offline_state);
        // Both sections start unfolded; clicking a header folds it and swaps its arrow icon, and
        // clicking it again unfolds it.
        click(special, R.id.rl_vehicle_info);
        click(special, R.id.rl_vehicle_offline_state);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, state.getVisibility());
        assertEquals(R.mipmap.icon_zhankai, icon(special, R.id.iv_vehicle_info));
        assertEquals(R.mipmap.icon_zhankai, icon(special, R.id.iv_vehicle_offline_state));
        click(special, R.id.rl_vehicle_info);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(R.mipmap.icon_shouqi, icon(special, R.id.iv_vehicle_info));

        click(special, R.id.btn_submit);
        Dialog ask = lastDialog();
        assertTrue(shown(ask.getWindow().getDecorView()).contains("请确认本次车辆品质检测质量合格"));
        // The second button dismisses the confirmation.
        ask.findViewById(R.id.btn_dialog_2).performClick();
        assertFalse(ask.isShowing());
    }
}
