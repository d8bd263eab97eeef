/*
 * Seeds the server with extra records of the user before each test, then drives the two fragment
 * tabs of the operation log: paging by scrolling to the end, searching, clearing, retrying failed
 * uploads, switching tabs and recreating the screen. Lists are checked two ways: rows() counts
 * data rows, while the adapter's item count also includes a trailing footer row, so a first page
 * of 10 records shows 11 items. The counts follow from the seed: 13 binding logs and 12
 * inspections in all, newest first, 10 per page.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.ui.activity.MainActivity;
import com.welterel.production.ui.activity.operationLog.OperationLogTabActivity;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;

import org.junit.Before;
import org.junit.Test;

/** The operation log's two tabs against a server seeded with more than a page of the user's records. */
public class OperationLogTest extends AppTestBase {

    /** 12 more binding logs of user 1001 (the newest without structure code), 12 inspections of 张伟
     * (the newest failed both uploads, the oldest, on page 2, only the production one). */
    @Before
    public void seedManyRecords() throws Exception {
        // Each bind is for the user "1001", with terminal numbers TB2024 followed by 0001 to 0012,
        // so the search "TB2024001" matches 0010 to 0012, three rows. For an inspection, 0 in
        // qualifiedNg or produceNg marks that upload as failed.
        startServer(data -> {
            JsonArray binds = data.getAsJsonArray("bindLogs"), checks = data.getAsJsonArray("checkRecords");
            for (int i = 1; i <= 12; i++) {
                JsonObject b = new JsonObject();
                b.addProperty("vin", String.format("LWLDA1A2XPL1000%02d", i));
                b.addProperty("structCode", i == 12 ? null : "SC-1040-01");
                b.addProperty("terminalNo", String.format("TB202400%02d", i));
                b.addProperty("operateMan", "张伟");
                b.addProperty("operateTime", String.format("2024-06-01 08:%02d:00", i));
                b.addProperty("userId", "1001");
                binds.add(b);
                JsonObject c = new JsonObject();
                c.addProperty("vin", String.format("LWLDA1A2XPL2000%02d", i));
                c.addProperty("operator", "张伟");
                c.addProperty("checkResultTime", String.format("2024-06-02 08:%02d:00", i));
                c.addProperty("qualifiedNg", i == 12 ? 0 : 1);
                c.addProperty("produceNg", i == 12 || i == 1 ? 0 : 1);
                checks.add(c);
            }
        });
    }

    @Test
    public void logTabsPageSearchAndRetryFromMainMenu() {
        loggedIn();
        click(launch(MainActivity.class), R.id.rl_operation_log);
        OperationLogTabActivity log = follow();
        Fragment bindTab = log.getSupportFragmentManager().getFragments().get(0);
        RecyclerView binds = list(bindTab);
        // 10 data rows plus the footer.
        waitFor(() -> binds.getAdapter().getItemCount() == 11);
        View newest = row(binds, 0);
        // The newest binding lacks a structure code and shows the placeholder text in red.
        assertEquals("空", text(newest, R.id.tv_structCode));
        assertEquals(app().getColor(R.color.public_red), ((TextView) newest.findViewById(R.id.tv_structCode)).getCurrentTextColor());

        EditText keyword = bindTab.getView().findViewById(R.id.et_keyword);
        keyword.setText("TB2024001");               // typed, not searched: the next page stays on ""
        // Reaching the last item loads page 2: 13 rows plus footer gives 14, which shows that the
        // unsearched keyword was not applied.
        scrollToEnd(binds);
        waitFor(() -> binds.getAdapter().getItemCount() == 14);
        assertTrue(lastRowText(binds).contains("没有更多数据了"));

        click(bindTab.getView(), R.id.tv_search);
        // A search replaces the list with the 3 matching terminals.
        waitFor(() -> rows(binds) == 3);
        // Clearing empties the keyword and hides the clear button.
        click(bindTab.getView(), R.id.iv_clean);
        assertEquals("", keyword.getText().toString());
        assertEquals(View.GONE, bindTab.getView().findViewById(R.id.iv_clean).getVisibility());
        keyword.setText("nothing-like-it");
        click(bindTab.getView(), R.id.tv_search);
        // An empty result has no footer either, and the no-data view shows instead.
        waitFor(() -> binds.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, bindTab.getView().findViewById(R.id.include_no_data).getVisibility());

        click(log, R.id.tv_offline_inspection_log);
        // Index 1 is the inspection tab once it has been shown.
        Fragment checkTab = log.getSupportFragmentManager().getFragments().get(1);
        assertTrue(checkTab.isVisible());
        assertFalse(bindTab.isVisible());
        RecyclerView checks = list(checkTab);
        waitFor(() -> checks.getAdapter().getItemCount() == 11);
        View failed = row(checks, 0);
        assertEquals("失败", text(failed, R.id.tv_qualified));
        assertEquals(app().getColor(R.color.public_red), ((TextView) failed.findViewById(R.id.tv_barcode)).getCurrentTextColor());
        // The newest inspection failed both uploads; retrying it turns both to success and hides
        // the button.
        failed.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> "成功".equals(text(row(checks, 0), R.id.tv_qualified))
                && "成功".equals(text(row(checks, 0), R.id.tv_barcode)));
        assertEquals(View.GONE, row(checks, 0).findViewById(R.id.btn_retry).getVisibility());
        click(checkTab.getView(), R.id.tv_search);
        // An unfiltered search reloads page 1; the retried row still reads success, so the server
        // kept the result.
        waitFor(() -> rows(checks) == 10);
        assertEquals("成功", text(row(checks, 0), R.id.tv_qualified));

        click(log, R.id.tv_vehicle_binding_log);
        assertTrue(bindTab.isVisible());
        // The bind tab keeps its empty result and its keyword across a tab switch.
        assertEquals(0, binds.getAdapter().getItemCount());
        assertEquals("nothing-like-it", keyword.getText().toString());
        assertEquals(10, rows(checks));

        // After recreation there must still be exactly two fragments, and switching shows only the
        // inspection tab.
        log = recreate(log);                        // as after a rotation: one fragment per tab
        assertEquals(2, log.getSupportFragmentManager().getFragments().size());
        click(log, R.id.tv_offline_inspection_log);
        assertTrue(log.getSupportFragmentManager().getFragments().get(1).isVisible());
        assertFalse(log.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void pagesAppendThenASearchReplacesAndRetryMendsOnlyItsFailedStep() {
        loggedIn();
        OperationLogTabActivity log = launch(OperationLogTabActivity.class);
        click(log, R.id.tv_offline_inspection_log);
        Fragment checkTab = log.getSupportFragmentManager().getFragments().get(1);
        RecyclerView checks = list(checkTab);
        // Page 1 holds 10 records, and scrolling to the end brings the last 2.
        waitFor(() -> rows(checks) == 10);
        scrollToEnd(checks);
        waitFor(() -> rows(checks) == 12);
        assertTrue(lastRowText(checks).contains("没有更多数据了"));
        // The list is newest first, so row 11 is the oldest record.
        assertEquals("LWLDA1A2XPL200001", text(row(checks, 11), R.id.tv_vin));

        View oldest = row(checks, 11);
        assertEquals("成功", text(oldest, R.id.tv_qualified));
        // The oldest record passed quality (grey) but failed its production upload, so retry fixes
        // only that step.
        assertEquals(app().getColor(R.color.gray_3), ((TextView) oldest.findViewById(R.id.tv_qualified)).getCurrentTextColor());
        assertEquals("失败", text(oldest, R.id.tv_barcode));
        oldest.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> "成功".equals(text(row(checks, 11), R.id.tv_barcode)));
        assertEquals(View.GONE, row(checks, 11).findViewById(R.id.btn_retry).getVisibility());
        // The retry of the oldest leaves the newest row's failures as they were.
        assertEquals("失败", text(row(checks, 0), R.id.tv_qualified));

        click(checkTab.getView(), R.id.tv_search);
        waitFor(() -> rows(checks) == 10);
        ((EditText) checkTab.getView().findViewById(R.id.et_keyword)).setText("PL20001");
        scrollToEnd(checks);
        waitFor(() -> rows(checks) == 12);
        click(checkTab.getView(), R.id.tv_search);
        waitFor(() -> rows(checks) == 3);
        assertTrue(lastRowText(checks).contains("没有更多数据了"));
    }

    /**
     * Counts the adapter's data list, which leaves out the footer that getItemCount includes.
     */
    private static int rows(RecyclerView list) {
        return ((BaseAdapter<?>) list.getAdapter()).getmDatas().size();
    }

    /**
     * Idling after the scroll lets the list lay out and bind the row at that position.
     */
    private void scrolledTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
    }

    private View row(RecyclerView list, int position) {
        scrolledTo(list, position);
        // The view holder exists only after scrolledTo has laid the row out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    private void scrollToEnd(RecyclerView list) {
        // Targets the last item, the footer when the list has one, which triggers loading the next
        // page.
        scrolledTo(list, list.getAdapter().getItemCount() - 1);
    }

    private String lastRowText(RecyclerView list) {
        // Reads the visible text of the last item, the footer that reports when there is no more
        // data.
        return shown(row(list, list.getAdapter().getItemCount() - 1));
    }
}
