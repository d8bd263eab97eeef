/*
 * Drives the vehicle binding flow screen by screen. It covers the day counts on the equipment scan
 * screen and binding a scanned vehicle to a terminal read on a second screen. It also covers
 * routing scanned codes by their length, with each refusal message, and reading a QR code through
 * the camera screen's album pick. Handheld scanner reads are fed by calling onBarcodeData
 * directly. Results between screens are handed over by deliver, because Robolectric does not pass
 * an activity result back when a screen finishes. png draws real QR images, which needs native
 * graphics, hence the GraphicsMode annotation.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.ScanActivity;
import com.welterel.production.ui.activity.vehicleBinding.ScanQrActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleBindingActivity;
import com.welterel.production.ui.activity.vehicleBinding.VehicleEquipmentScanActivity;
import com.welterel.production.utils.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Binding counts, binding a vehicle, camera / album scanning. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VehicleBindingTest extends AppTestBase {
    /**
     * A 17-character VIN and a shorter terminal number that bind to each other successfully in the
     * first binding test.
     */
    private static final String FREE_VIN = "LWLDA1A25PL000003", FREE_BOX = "TB20230003";

    /** What the handheld scanner's listener does with a read. */
    private void scanner(BaseScanActivity screen, String code) {
        // idle() runs what the read posted to the main looper before the test inspects the
        // outcome.
        screen.onBarcodeData(code);
        idle();
    }

    /** A text of the newest dialog when it is showing and has that view, else null. */
    private static String dialog(int id) {
        // Checking isShowing avoids reading a dialog that was already dismissed; when the dialog
        // lacks that id, findViewById gives null and so does this helper.
        TextView view = lastDialog() == null || !lastDialog().isShowing() ? null : lastDialog().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** The content shown in the first row of the list. */
    private static String firstRow(Activity a, int list) {
        // getChildAt(0) is the first attached row view, which is the first item only while the
        // list sits at the top.
        return text(((RecyclerView) a.findViewById(list)).getChildAt(0), R.id.tv_info);
    }

    /** Hands the result of the screen `from` to `to`, as Android does when `from` finishes. */
    private void deliver(Activity to, Activity from) {
        // Takes the next request `to` started for a result and answers it with the code and intent
        // `from` set. It consumes that pending request, so each call needs one outstanding
        // request.
        ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    @Test
    public void countsFollowTheChosenDay() {
        loggedIn();
        click(launch(MainActivity.class), R.id.rl_vehicle_binding);
        VehicleEquipmentScanActivity scan = follow();
        // The screen opens on today with nothing counted; each step or picked day redraws both the
        // date and the counts.
        shows(scan, day(0) + " 0/0");
        click(scan, R.id.ll_day_reduce);
        shows(scan, day(-1) + " 0/0");

        // The month is passed zero-based, as Calendar does, so 4 shows as 05 in the header.
        pickDay(scan, 2024, 4, 20);
        shows(scan, "2024年05月20日 1/2");
        // Stepping back and then forward returns to the same 1/2, showing the counts follow the
        // date both ways.
        click(scan, R.id.ll_day_reduce);
        shows(scan, "2024年05月19日 0/0");
        click(scan, R.id.ll_day_add);
        shows(scan, "2024年05月20日 1/2");
    }

    @Test
    public void bindsScannedVehicleToTerminalScannedForResult() {
        List<MediaPlayer> sounds = new ArrayList<>();
        // Collects every MediaPlayer created so the success sound can be checked after binding.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        loggedIn();
        VehicleEquipmentScanActivity home = launch(VehicleEquipmentScanActivity.class);
        // Moving to yesterday first lets the last check show the home screen going back to today
        // after a successful bind.
        click(home, R.id.ll_day_reduce);
        shows(home, day(-1) + " 0/0");

        // A 17-character code is taken as a VIN, so the binding screen opens with the vehicle list
        // filled.
        scanner(home, FREE_VIN);
        VehicleBindingActivity bind = follow();
        waitFor(() -> rows(bind, R.id.rv_vehicle_info) == 8);
        assertEquals("扫描设备", text(bind.getWindow().getDecorView(), R.id.btn_equipment_scan));
        // With only the vehicle known, the button asks for the device and starts ScanActivity for
        // a result.
        click(bind, R.id.btn_equipment_scan);
        ScanActivity other = follow();
        scanner(other, FREE_BOX);
        // Reading the terminal there finishes that screen; deliver then carries its result back to
        // the binding screen.
        assertTrue(other.isFinishing());
        deliver(bind, other);
        waitFor(() -> rows(bind, R.id.rv_tbox_info) == 2);
        assertEquals(FREE_VIN, firstRow(bind, R.id.rv_vehicle_info));
        assertEquals(FREE_BOX, firstRow(bind, R.id.rv_tbox_info));
        // The button row shows for this pair; compare the vehicle without a structure code below,
        // where it stays hidden.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_btn).getVisibility());

        click(bind, R.id.bt_binding);
        waitFor(() -> "绑定成功".equals(dialog(R.id.tv_dialog_title)));
        assertTrue(sounds.get(0).isPlaying());
        // Advancing the clock one second lets the sound reach its end and the binding screen
        // close, after which home shows today with 1/1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());
        assertTrue(bind.isFinishing());
        shows(home, day(0) + " 1/1");
    }

    @Test
    public void bindingRoutesBy17CharactersAndShowsEveryRefusal() {
        loggedIn();
        VehicleEquipmentScanActivity home = launch(VehicleEquipmentScanActivity.class);
        // A code shorter than 17 characters is taken as a terminal number, so the binding screen
        // opens with the terminal and asks for a vehicle instead.
        scanner(home, FREE_BOX);
        VehicleBindingActivity bind = follow();
        waitFor(() -> rows(bind, R.id.rv_tbox_info) == 2);
        assertEquals("扫描车辆", text(bind.getWindow().getDecorView(), R.id.btn_equipment_scan));
        // Binding with only one side filled is refused by a toast naming the missing side.
        click(bind, R.id.bt_binding);
        assertEquals("未获取到车辆信息", lastToast());
        // This vehicle already has a terminal, and the refusal arrives as a dialog once binding is
        // tried.
        scanner(bind, "LWLDA1A21PL000001");
        waitFor(() -> rows(bind, R.id.rv_vehicle_info) == 8);
        click(bind, R.id.bt_binding);
        waitFor(() -> "该车辆已绑定终端".equals(dialog(R.id.tv_dialog_message)));

        // Scanning on home again opens a second binding screen, this time starting from the
        // vehicle.
        scanner(home, FREE_VIN);
        VehicleBindingActivity vehicleOnly = follow();
        waitFor(() -> rows(vehicleOnly, R.id.rv_vehicle_info) == 8);
        click(vehicleOnly, R.id.bt_binding);
        assertEquals("未获取到T-BOX信息", lastToast());
        scanner(vehicleOnly, "LWLDA1A27PL000004");  // no structure code: shown, but not bound with 102
        waitFor(() -> "TSP平台不存在此结构区分号".equals(lastToast()));
        scanner(vehicleOnly, FREE_BOX);
        waitFor(() -> rows(vehicleOnly, R.id.rv_tbox_info) == 2);
        assertEquals("LWLDA1A27PL000004", firstRow(vehicleOnly, R.id.rv_vehicle_info));
        // Once a vehicle without a structure code replaces the first one, the button row stays
        // hidden and binding reports no vehicle, even though the vehicle row shows it.
        assertEquals(View.GONE, vehicleOnly.findViewById(R.id.ll_btn).getVisibility());
        click(vehicleOnly, R.id.bt_binding);
        assertEquals("未获取到车辆信息", lastToast());
        // LWLDA1A25PL00009 has 16 characters, so it is looked up as a terminal and fails; the
        // 17-character LWLDA1A25PL000099 is looked up as a VIN the server does not know.
        scanner(vehicleOnly, "LWLDA1A25PL00009");
        waitFor(() -> "未查询到终端信息".equals(dialog(R.id.tv_dialog_message)));
        scanner(vehicleOnly, "LWLDA1A25PL000099");
        waitFor(() -> "未查询到车辆信息".equals(dialog(R.id.tv_dialog_message)));
    }

    @Test
    public void daysStepAcrossMonthAndYearEnds() {
        // Each case crosses a boundary: a month end, a leap-year February (March 1 minus one day
        // gives Feb 29 in 2024), and a year end.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2024-06-01", f.format(DateUtils.changeTime("2024-05-31", 1).getTime()));
        assertEquals("2024-02-29", f.format(DateUtils.changeTime("2024-03-01", -1).getTime()));
        assertEquals("2025-01-01", f.format(DateUtils.changeTime("2024-12-31", 1).getTime()));
    }

    /**
     * Writes a 300 by 300 white PNG with the QR code of text drawn in black, or a plain white one
     * when text is null; the two cases use different file names so neither image overwrites the
     * other.
     */
    private File png(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++)
                for (int y = 0; y < 300; y++) if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        File file = new File(app().getCacheDir(), (text == null ? "blank" : "qr") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file in the album the scan screen opened. */
    private void pick(ScanQrActivity qr, File image) {
        // Opening the album must start an ACTION_GET_CONTENT request. Answering it with RESULT_OK
        // and a file URI stands for the user choosing the image, after which the scan screen
        // finishes.
        click(qr, R.id.btn_album);
        ShadowActivity.IntentForResult album = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(qr).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        assertTrue(qr.isFinishing());
    }

    @Test
    public void scansAlbumImagesAndSwitchesTheLight() throws Exception {
        loggedIn();
        VehicleEquipmentScanActivity home = launch(VehicleEquipmentScanActivity.class);
        click(home, R.id.iv_bindToCamera);
        ScanQrActivity refused = follow();
        // Denying both requested permissions must raise the toast and close the camera screen.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("您拒绝了权限，无法扫码！", lastToast());
        assertTrue(refused.isFinishing());
        // The home screen's pending request for the refused scan is consumed here, so later calls
        // to deliver see the request for the next scan screen.
        shadowOf(home).getNextStartedActivityForResult();

        // With both permissions granted, the next camera screen mounts its scan fragment.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(home, R.id.iv_bindToCamera);
        ScanQrActivity qr = follow();
        assertEquals("将二维码图案放在取景框内，即可自动扫描。", text(qr.getWindow().getDecorView(), R.id.tv_tips));
        assertNotNull(qr.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
        TextView light = qr.findViewById(R.id.btn_light);
        // CodeUtils keeps the torch state in a static field, read by reflection so each press is
        // checked against the torch itself as well as isOpen and the button icon.
        Field torch = CodeUtils.class.getDeclaredField("lightEnabled");
        torch.setAccessible(true);
        click(qr, R.id.btn_light);
        assertTrue(qr.isOpen && torch.getBoolean(null));
        assertEquals(R.mipmap.icon_shoudian_light, shadowOf(light.getCompoundDrawables()[1]).getCreatedFromResId());
        click(qr, R.id.btn_light);
        assertFalse(qr.isOpen || torch.getBoolean(null));
        assertEquals(R.mipmap.icon_shoudian_un, shadowOf(light.getCompoundDrawables()[1]).getCreatedFromResId());

        pick(qr, png(FREE_VIN));
        // A decoded image gives result_type 1 with the text. The blank image below gives 2, which
        // home reports as a failed scan.
        assertEquals(1, shadowOf(qr).getResultIntent().getIntExtra("result_type", 0));
        assertEquals(FREE_VIN, shadowOf(qr).getResultIntent().getStringExtra("result_string"));
        deliver(home, qr);
        VehicleBindingActivity bind = follow();
        waitFor(() -> rows(bind, R.id.rv_vehicle_info) == 8);

        click(home, R.id.iv_bindToCamera);
        ScanQrActivity blank = follow();
        pick(blank, png(null));
        assertEquals(2, shadowOf(blank).getResultIntent().getIntExtra("result_type", 0));
        deliver(home, blank);
        assertEquals("扫描失败", lastToast());
    }
}
