/*
 * Walks from the main menu into special vehicle release and waits for the server's list to load.
 * It ticks the first and third rows, then checks that the confirm dialog counts exactly the ticked
 * vehicles. Along the way it rebinds a ticked row's view to an unticked item, which checks that
 * the checkbox follows the item rather than the recycled view.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.SpecialVehicleReleaseActivity;

import org.junit.Test;

/** The main menu's release entry lists the server's special vehicles and asks to release the ticked ones. */
public class SpecialVehicleReleaseTest extends AppTestBase {

    @Test
    public void ticksTwoOfTheServersVehiclesAndAsksToReleaseTwo() {
        loggedIn();
        click(launch(MainActivity.class), R.id.rl_vehicle_pass);
        SpecialVehicleReleaseActivity release = follow();
        View root = release.getWindow().getDecorView();
        assertEquals("zhangwei", text(root, R.id.tv_name));
        assertEquals("特殊车辆放行", text(root, R.id.headTitleTv));
        RecyclerView list = release.findViewById(R.id.rv_vehicle_info);
        // The list fills asynchronously, so the test waits for three items before reading any row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("VIN:LWLDA1A25PL000013", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_vin));
        for (int row : new int[]{0, 2}) {
            // Scrolling and then idling lays out the row; findViewHolderForAdapterPosition returns
            // null for a row that is not attached.
            list.scrollToPosition(row);
            idle();
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_vehicle_recordcard).performClick();
        }
        // a ticked row's view, recycled for an unticked item, shows that item's box
        RecyclerView.ViewHolder ticked = list.findViewHolderForAdapterPosition(2);
        // Binding item 1 into the holder that showed ticked item 2 imitates recycling, so the box
        // must now show item 1's unticked state.
        list.getAdapter().onBindViewHolder(ticked, 1);
        assertFalse(((CheckBox) ticked.itemView.findViewById(R.id.cb_vehicle_recordcard)).isChecked());
        click(release, R.id.btn_submit);
        Dialog ask = lastDialog();
        assertTrue(ask.isShowing());
        assertEquals("您已选中2辆车，是否确认放行？", text(ask.getWindow().getDecorView(), R.id.tv_dialog_message));
        // Pressing the second button must close the confirm dialog.
        ask.findViewById(R.id.btn_dialog_2).performClick();
        idle();
        assertFalse(ask.isShowing());
    }
}
