/*
 * Covers vehicle lookup from the scanner screen and the red marking of CAN values against their
 * ranges. It also checks the words shown for vehicle feature and terminal bind state, and the demo
 * expandable list in FragmentCanData. lookUp logs in and opens the scanner on its first call in a
 * test, then reuses that screen for later VINs. shownText searches a view tree depth first for a
 * visible TextView with an exact text, so a single value's colour can be read.
 */
package com.welterel.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.mvp.modle.vehicle.CanInfo;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;
import com.welterel.production.ui.activity.vehicleinfo.FragmentCanData;
import com.welterel.production.ui.activity.vehicleinfo.VehicleInfoTabActivity;
import com.welterel.production.ui.adapter.CanItemAdapter;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;
import com.welterel.production.utils.PlayUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Vehicle lookup, the CAN demo list, and the rules they rest on. */
public class VehicleLookupTest extends AppTestBase {

    /**
     * Null at the start of each test, since JUnit creates a new instance per test method; set by
     * the first lookUp.
     */
    private ScanActivity scanner;

    private VehicleInfoTabActivity lookUp(String vin) {
        if (scanner == null) {
            loggedIn();
            click(launch(MainActivity.class), R.id.rl_info_search);
            scanner = follow();
        }
        scanner.onBarcodeData(vin); // what the hardware scanner's listener calls
        return follow();
    }

    private static TextView shownText(View root, String text) {
        // Only views that are shown can match, so texts in hidden tabs or folded groups are
        // skipped; the first match in child order wins, or null comes back.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void scannedVinShowsVehicleTerminalAndCanTabs() {
        VehicleInfoTabActivity tabs = lookUp("LWLDA1A21PL000001");
        View root = tabs.getWindow().getDecorView();
        // Waits until the structure code row appears before reading the rest of the vehicle tab.
        waitFor(() -> shown(root).contains("结构区分号|SC-1040-01|"));
        String vehicle = shown(root);
        assertTrue(vehicle, vehicle.contains("车辆特征|整车|") && vehicle.contains("发动机品牌|玉柴|"));
        assertNotNull(((android.widget.ImageView) root.findViewById(R.id.iv_vehicle)).getDrawable());

        click(tabs, R.id.tab_terminal);
        String terminal = shown(root);
        assertTrue(terminal, terminal.contains("终端编号|TB20230001|") && terminal.contains("绑定状态|已绑定|"));
        // The terminal tab replaces the vehicle tab's rows rather than adding to them.
        assertTrue(terminal, !terminal.contains("SC-1040-01"));

        click(tabs, R.id.tab_candate);
        String can = shown(root);
        // Each CAN row shows a name, a range and a value: 118 is above 105 and turns red, while 32
        // lies within 0 to 120 and keeps its normal colour.
        assertTrue(can, can.contains("冷却液温度|(40~105℃)|118℃|") && can.contains("车速|(0~120km/h)|32km/h|"));
        int red = tabs.getColor(R.color.public_red);
        assertEquals(red, shownText(root, "118℃").getCurrentTextColor());
        assertTrue(red != shownText(root, "32km/h").getCurrentTextColor());

        PlayUtil.senResBusOffine();                 // an offline upload succeeds while this scan screen lives
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void missingPartsShowTheirNoDataTextsAndUnknownVinCloses() {
        // A vehicle without a structure code still opens the tabs but warns in a dialog first, and
        // its terminal and CAN tabs show their empty texts.
        VehicleInfoTabActivity tabs = lookUp("LWLDA1A27PL000004");
        View root = tabs.getWindow().getDecorView();
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        assertTrue(shown(lastDialog().getWindow().getDecorView()).contains("该车辆暂无结构区分号"));
        lastDialog().findViewById(R.id.btn_dialog_1).performClick();
        assertTrue(!lastDialog().isShowing());
        click(tabs, R.id.tab_terminal);
        assertTrue(shown(root).contains("暂无终端信息"));
        click(tabs, R.id.tab_candate);
        assertTrue(shown(root).contains("暂无CAN数据"));

        VehicleInfoTabActivity unknown = lookUp("LWLDA1A2XPL009999");
        // An unknown VIN makes the tab screen close itself and toast.
        waitFor(unknown::isFinishing);
        assertEquals("未查询到车辆信息", lastToast());
    }

    @Test
    public void canRangeBoundsAndStateWords() {
        Gson gson = new Gson();
        // Gson's lenient parsing accepts the unquoted names and single quotes. Against the range 0
        // to 100, 100 and 0 sit on the bounds and stay normal, while 101 and -1 fall outside and
        // turn red, so both bounds are inclusive.
        CanInfo[] rows = gson.fromJson("[{value:100,minValue:0,maxValue:100,unit:'V'},{value:101,minValue:0,maxValue:100,unit:'V'},"
                + "{value:0,minValue:0,maxValue:100,unit:'V'},{value:-1,minValue:0,maxValue:100,unit:'V'}]", CanInfo[].class);
        CanItemAdapter adapter = new CanItemAdapter(app(), Arrays.asList(rows), false);
        int red = app().getColor(R.color.public_red);
        boolean[] isRed = new boolean[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Each row gets its own holder through the adapter's normal create and bind path, with
            // a throwaway FrameLayout as parent.
            ViewHolder holder = adapter.createViewHolder(new FrameLayout(app()), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            isRed[i] = ((TextView) holder.itemView.findViewById(R.id.tv_info)).getCurrentTextColor() == red;
        }
        assertTrue(Arrays.equals(new boolean[]{false, true, false, true}, isRed));

        // Feature codes 1 and 2 map to words, while any other code, such as 9, comes back as it
        // stands.
        assertEquals("整车", gson.fromJson("{featureType:'1'}", Vehicle.class).getFeatureType());
        assertEquals("底盘", gson.fromJson("{featureType:'2'}", Vehicle.class).getFeatureType());
        assertEquals("9", gson.fromJson("{featureType:'9'}", Vehicle.class).getFeatureType());
        // bindState 1 and 0 map to the bound and unbound words.
        assertEquals("已绑定", gson.fromJson("{bindState:1}", Terminal.class).getBindStateString());
        assertEquals("未绑定", gson.fromJson("{bindState:0}", Terminal.class).getBindStateString());
    }

    @Test
    public void canDemoListUnfoldsGroupsAndToastsChildTitles() {
        // A bare FragmentActivity hosts the fragment, so the demo list is tested without any app
        // screen around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        // commitNow attaches the fragment synchronously, so its list exists when it is looked up.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new FragmentCanData()).commitNow();
        idle();
        ExpandableListView list = container.findViewById(R.id.expend_list);
        String[] firstChildren = {"孙尚香", "蔡文姬", "张飞", "诸葛亮"};
        for (int g = 0; g < 4; g++) {
            // performItemClick needs the group's flat position; subtracting the first visible
            // position turns it into an index among the laid-out child views.
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
            list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, g);
            idle();
            assertTrue(list.isGroupExpanded(g));
            TextView child = shownText(list, firstChildren[g]);
            assertNotNull(shown(list), child);
            // The child's flat position comes from its view, and clicking it must toast that
            // child's own title.
            int childFlat = list.getPositionForView(child);
            list.performItemClick(list.getChildAt(childFlat - list.getFirstVisiblePosition()), childFlat, 0);
            assertEquals(firstChildren[g], lastToast());
        }
        // With every group open, rows beyond the first children are listed too, each showing its
        // fields.
        assertTrue(shown(list).contains("后羿|男|"));
    }
}
