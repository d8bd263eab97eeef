/*
 * Hosts two log tabs, vehicle binding and offline inspection, each shown by its own fragment
 * inside R.id.frame_tab. initView builds parallel arrays of tab labels and fragments, adds the
 * fragments, then selects tab 0. Tab clicks pass an index to selectedFragment. One index links a
 * tab, its fragment and that fragment's tag, so both arrays must stay in the same order.
 */
package com.welterel.production.ui.activity.operationLog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.BaseMvpActivity;

/**
 * 操作日志
 */
public class OperationLogTabActivity extends BaseMvpActivity {

    /**
     * Starts this screen from any context. The intent carries no extras.
     */
    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, OperationLogTabActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_vehicle_binding_log)
    TextView tv_vehicle_binding_log;
    @BindView(R.id.tv_offline_inspection_log)
    TextView tv_offline_inspection_log;

    private TextView[] tabList;

    /**
     * These new instances are used only when the fragment manager restored none. Otherwise
     * initView puts the restored ones into fragments.
     */
    private FragmentVehicleBindingLog fragmentVehicleBindingLog = new FragmentVehicleBindingLog();
    private FragmentOfflineInspectionLog fragmentOfflineInspectionLog = new FragmentOfflineInspectionLog();
    private BaseFragment[] fragments;
    private FragmentTransaction transaction;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_operation_log;
    }

    @Override
    protected void initView() {
        setTitle(true, null, false, -1);

        tabList = new TextView[]{tv_vehicle_binding_log, tv_offline_inspection_log};
        fragments = new BaseFragment[]{fragmentVehicleBindingLog, fragmentOfflineInspectionLog};

        // Both fragments are added once and then only shown or hidden, so each keeps its rows,
        // page and keyword when the tab changes. A recreated screen takes back the fragments that
        // the fragment manager restored, found by their index as tag.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(R.id.frame_tab, fragments[i], String.valueOf(i));
            }
        }
        // The add is committed before selection, so the show and hide transaction queued after it
        // finds both fragments in the manager.
        transaction.commit();
        selectedFragment(0);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_vehicle_binding_log, R.id.tv_offline_inspection_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vehicle_binding_log:
                selectedFragment(0);
                break;
            case R.id.tv_offline_inspection_log:
                selectedFragment(1);
                break;
        }
    }

    @Override
    protected void fetchData() {

    }

    /**
     * A single transaction shows the chosen fragment and hides every other one. The chosen tab
     * gets the gray shape background and the others get resource 0, which removes theirs. Example:
     * position 1 highlights the offline inspection tab and hides the vehicle binding list.
     */
    private void selectedFragment(int position) {
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                tabList[i].setBackgroundResource(R.drawable.shape_gray_20);
                transaction.show(fragments[i]);
            } else {
                tabList[i].setBackgroundResource(0);
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
