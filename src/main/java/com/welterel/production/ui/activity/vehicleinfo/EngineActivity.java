/*
 * Shows one engine's picture and a list of its properties, both read from an EngineInfo passed in
 * the launching Intent. initView only sets the title. initData reads the extra, loads the image,
 * builds the rows in a fixed order and attaches them to the RecyclerView through
 * PublicItemAdapter.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.app.IConstants;
import com.welterel.production.mvp.modle.EngineInfo;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.mvp.modle.IteamTitle;
import com.welterel.production.ui.BaseActivity;
import com.welterel.production.ui.adapter.PublicItemAdapter;
import com.welterel.production.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 发动机信息
 */
public class EngineActivity extends BaseActivity {

    @BindView(R.id.iv_engine)
    ImageView ivEngine;

    @BindView(R.id.rv_engine_info)
    RecyclerView rvEngineInfo;

    private PublicItemAdapter publicItemAdapter;

    ArrayList<IteamInfo> iteamInfos = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_engineinfo;
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_engine_info), false, -1);
    }

    @Override
    protected void initData() {

        // The Intent must carry a serializable EngineInfo under IConstants.Intet_Constants.Engine.
        // Without it, engineInfo is null and the next line throws.
        EngineInfo engineInfo = (EngineInfo) getIntent().getSerializableExtra(IConstants.Intet_Constants.Engine);

        ImageLoader.load(mContext, engineInfo.getEngineUrl(), ivEngine, R.mipmap.ic_default_trans);

        iteamInfos.add(new IteamInfo(IteamTitle.Vin, engineInfo.getVin()));
        iteamInfos.add(new IteamInfo(IteamTitle.EngineBrand, engineInfo.getEngineBrand()));
        // A numeric speed is turned into text, so 1500 becomes "1500". A null speed stays null and
        // does not become the text "null".
        iteamInfos.add(new IteamInfo(IteamTitle.EngineSpeed, engineInfo.getEngineSpeed() != null ? engineInfo.getEngineSpeed() + "" : null));
        iteamInfos.add(new IteamInfo(IteamTitle.EngineModel, engineInfo.getEngineModel()));
        iteamInfos.add(new IteamInfo(IteamTitle.BindState, engineInfo.getBindState()));
        iteamInfos.add(new IteamInfo(IteamTitle.LockState, engineInfo.getLockState()));


        // Rows appear in the order they were added above.
        publicItemAdapter = new PublicItemAdapter(mContext, iteamInfos, false);
        rvEngineInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvEngineInfo.setAdapter(publicItemAdapter);
    }
}
