/*
 * Hosts three tabs for a scanned vehicle, showing its vehicle details, terminal details and CAN
 * records in three fragments stacked in one frame. intoActivity passes the scan result as an
 * extra. fetchData sends the scanned string to VehiclePresenter, which answers through onSuccess
 * or onShowErrorMessage. initView adds the fragments once, and tab switches then show one and hide
 * the rest. The tab, underline and fragment arrays share the index order 0 vehicle, 1 terminal, 2
 * CAN.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.app.AppManager;
import com.welterel.production.app.IConstants;
import com.welterel.production.mvp.modle.vehicle.CanInfo;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;
import com.welterel.production.mvp.presenter.VehiclePresenter;
import com.welterel.production.mvp.view.VehicleView;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Tab切换显示 车辆信息、终端信息、CAN数据记录
 */
public class VehicleInfoTabActivity extends BaseMvpActivity implements VehicleView {
    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;
    @BindView(R.id.tv_vehicle_line)
    View tvVehicleLine;
    @BindView(R.id.tv_terminal)
    TextView tvTerminal;
    @BindView(R.id.tv_terminal_line)
    View tvTerminalLine;
    @BindView(R.id.tv_can_info)
    TextView tvCanInfo;
    @BindView(R.id.tv_can_info_line)
    View tvCanInfoLine;
    private FragmentTransaction transaction;
    /**
     * Indexed in step with TabLineList and fragmentlist; selectedFragment relies on all three
     * having the same length and order.
     */
    private TextView[] TabTVList;
    private View[] TabLineList;
    /**
     * Created with the activity, so the same instances are added in initView and filled in
     * onSuccess.
     */
    private FragmentCanInfo fragmentCaninfo = new FragmentCanInfo();
    private FragmentTerminal fragmentTerminal = new FragmentTerminal();
    private FragmentVehicle fragmentVehicle = new FragmentVehicle();
    private BaseFragment[] fragmentlist;
    private VehiclePresenter vehiclePresenter;

    /**
     * Stores both the scan type and the scanned text as extras; this class reads back only the
     * scanned text.
     */
    public static void intoActivity(Context context, int ScanType, String scanData) {
        Intent intent = new Intent(context, VehicleInfoTabActivity.class);
        intent.putExtra(IConstants.Intet_Constants.ScanType, ScanType);
        intent.putExtra(IConstants.Intet_Constants.ScanData, scanData);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_vehicleinfo;
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_info_serach), false, -1);

        TabTVList = new TextView[]{
                tvVehicle,
                tvTerminal,
                tvCanInfo
        };

        TabLineList = new View[]{
                tvVehicleLine,
                tvTerminalLine,
                tvCanInfoLine
        };
        fragmentlist = new BaseFragment[]{fragmentVehicle, fragmentTerminal, fragmentCaninfo};

        // All three fragments go into frame_tab in one transaction, so they stay attached and
        // later tab switches only toggle visibility.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentlist.length; i++) {
            transaction.add(R.id.frame_tab, fragmentlist[i]);
        }

        transaction.commit();
        // Runs in its own transaction after the add, hiding the terminal and CAN fragments so the
        // vehicle tab opens first.
        selectedFragment(0);
    }

    private void selectedFragment(int tabid) {
        // A fresh transaction is needed for each switch because a committed transaction cannot be
        // committed again.
        transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentlist.length; i++) {
            // For example, tabid 1 colors the terminal label red and shows its underline and
            // fragment, while the other two are grayed and hidden.
            if (i == tabid) {
                TabTVList[i].setTextColor(mContext.getResources().getColorStateList(R.color.public_red));
                TabLineList[i].setVisibility(View.VISIBLE);
                transaction.show(fragmentlist[i]);
            } else {
                TabTVList[i].setTextColor(mContext.getResources().getColorStateList(R.color.gray_3));
                TabLineList[i].setVisibility(View.GONE);
                transaction.hide(fragmentlist[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tab_vehicle, R.id.tab_terminal, R.id.tab_candate})
    public void onViewClicked(View view) {
        // The tapped container's id picks the index; an id outside the three leaves the tabs
        // unchanged.
        switch (view.getId()) {
            case R.id.tab_vehicle:
                selectedFragment(0);
                break;
            case R.id.tab_terminal:
                selectedFragment(1);
                break;
            case R.id.tab_candate:
                selectedFragment(2);
                break;
        }
    }

    @Override
    protected void fetchData() {
        vehiclePresenter = new VehiclePresenter(this, this);
        addPresenter(vehiclePresenter);
        // Only the scanned text is sent; the query result comes back through onSuccess or
        // onShowErrorMessage.
        vehiclePresenter.queryVehicleInfo(getIntent().getStringExtra(IConstants.Intet_Constants.ScanData));
    }

    @Override
    public void onSuccess(Vehicle vehicle, Terminal terminal, ArrayList<CanInfo> canInfos) {
        // Each fragment receives its part unchanged, nulls included; FragmentVehicle shows its
        // no-data panel for a null vehicle.
        fragmentVehicle.setVehicle(vehicle);
        fragmentTerminal.setTerminal(terminal);
        fragmentCaninfo.setCandate(canInfos);
    }

    @Override
    public void onShowErrorMessage(String error) {
        // A query error ends the screen after showing the message, rather than leaving the tabs
        // empty.
        ToastUtils.showLong(error);
        AppManager.getAppManager().finishActivity();
    }
}
