/*
 * Shows one terminal's details as a list of labelled rows plus an image, or a no-data view when
 * there is no terminal. initView attaches an empty PublicItemAdapter, and a caller later pushes
 * data through setTerminal. setTerminal either clears the rows and the image, or rebuilds every
 * row and loads the icon. initData does nothing, so the fragment stays empty until setTerminal is
 * called.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.mvp.modle.IteamTitle;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.PublicItemAdapter;
import com.welterel.production.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 终端信息
 */
public class FragmentTerminal extends BaseFragment {

    @BindView(R.id.include_no_data)
    View noData;

    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;
    @BindView(R.id.iv_vehicle)
    ImageView ivVehicle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private PublicItemAdapter publicItemAdapter;

    @Override
    protected void initView() {
        // Starts with an empty list; rows are supplied only by setTerminal.
        publicItemAdapter = new PublicItemAdapter(getActivity(), new ArrayList<>(), false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVehicleInfo.setAdapter(publicItemAdapter);
        rvVehicleInfo.setFocusableInTouchMode(false);
        rvVehicleInfo.requestFocus();
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses publicItemAdapter, so it must not run before initView. A null terminal clears the rows
     * and the image and shows the no-data view; a terminal hides it.
     */
    public void setTerminal(Terminal terminal) {
        if (terminal == null) {
            noData.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无终端信息");
            publicItemAdapter.setNewData(null);
            // Clearing the image keeps a previous terminal's picture from staying on screen.
            ivVehicle.setImageDrawable(null);
        } else {
            noData.setVisibility(View.GONE);
            // Builds eleven rows in a fixed order. Each value is passed on exactly as its getter
            // returns it.
            ArrayList<IteamInfo> iteamInfos = new ArrayList<>();

            iteamInfos.add(new IteamInfo(IteamTitle.TerminalType, terminal.getTerminalType()));
            iteamInfos.add(new IteamInfo(IteamTitle.CommCode, terminal.getCommCode()));
            iteamInfos.add(new IteamInfo(IteamTitle.DeviceCode, terminal.getDeviceCode()));
            iteamInfos.add(new IteamInfo(IteamTitle.SimCard, terminal.getSimCard()));
            iteamInfos.add(new IteamInfo(IteamTitle.Iccid, terminal.getIccid()));
            iteamInfos.add(new IteamInfo(IteamTitle.HardwareVersion, terminal.getHardwareVersion()));
            iteamInfos.add(new IteamInfo(IteamTitle.SoftwareVersion, terminal.getSoftwareVersion()));
            iteamInfos.add(new IteamInfo(IteamTitle.TerminalFactory, terminal.getTerminalFactory()));
            iteamInfos.add(new IteamInfo(IteamTitle.Batch, terminal.getBatch()));
            iteamInfos.add(new IteamInfo(IteamTitle.BindState2, terminal.getBindStateString()));
            iteamInfos.add(new IteamInfo(IteamTitle.BindTime, terminal.getBindTime()));


            // The new list replaces whatever rows an earlier call set.
            publicItemAdapter.setNewData(iteamInfos);

            // The icon URL is first resolved through BaseApplication.getEfsBaseUrl with the
            // fragment's context, then loaded with ic_default_trans passed as the default image.
            ImageLoader.load(getActivity(), BaseApplication.getEfsBaseUrl(getContext(), terminal.getIconUrl()), ivVehicle, R.mipmap.ic_default_trans);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_terminal;
    }

}
