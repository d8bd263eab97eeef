/*
 * Shows the special-vehicle quality check screen: two collapsible sections, a vehicle info list
 * and a submit button that asks for confirmation. It loads nothing: fetchData and initData are
 * empty and no presenter is created, so the shown code never adds items to the list.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welterel.production.R;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.adapter.PublicItemAdapter;

import java.util.ArrayList;

public class OfflineInspectionSpecialaActivity extends BaseMvpActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_vehicle_info)
    ImageView ivVehicleInfo;
    @BindView(R.id.rv_vehicle_info)
    RecyclerView rvVehicleInfo;
    @BindView(R.id.iv_vehicle_offline_state)
    ImageView ivVehicleOfflineState;
    @BindView(R.id.cb_vehicle_appearance)
    CheckBox cbVehicleAppearance;
    @BindView(R.id.ll_vehicle_offline_state)
    LinearLayout llVehicleOfflineState;
    @BindView(R.id.et_special_vehicle)
    EditText etSpecialVehicle;
    /**
     * Created in initView over an empty list and attached to rvVehicleInfo.
     */
    private PublicItemAdapter publicItemAdapter;

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Passes -1 as the icon argument, where OfflineInspectionActivity passes a mipmap id.
        setTitle(true, getString(R.string.title_special_vehicle_quality),false,-1);

        // The adapter starts with an empty list; the third argument is false.
        publicItemAdapter = new PublicItemAdapter(mContext,new ArrayList<>(),false);
        rvVehicleInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvVehicleInfo.setAdapter(publicItemAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_offline_special_inspection;
    }

    @OnClick({R.id.rl_vehicle_info, R.id.rl_vehicle_offline_state, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_vehicle_info:
                // The arrow reflects the state before toggling: a section that was GONE opens and
                // shows icon_shouqi, and otherwise it closes with icon_zhankai.
                int visibility = rvVehicleInfo.getVisibility();
                rvVehicleInfo.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivVehicleInfo.setBackground(visibility == View.GONE ? getResources().getDrawable(R.mipmap.icon_shouqi) : getResources().getDrawable(R.mipmap.icon_zhankai));
                break;
            case R.id.rl_vehicle_offline_state:
                // Same toggle for the offline state section.
                int visibility2 = llVehicleOfflineState.getVisibility();
                llVehicleOfflineState.setVisibility(visibility2 == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivVehicleOfflineState.setBackground(visibility2 == View.GONE ? getResources().getDrawable(R.mipmap.icon_shouqi) : getResources().getDrawable(R.mipmap.icon_zhankai));
                break;
            case R.id.btn_submit:
                // Both the cancel and the confirm handlers only dismiss dialogBuilder, so either
                // button just closes the prompt.
                showDialogView("请确认本次车辆品质检测质量合格", "提示", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                });
                break;
        }
    }
}
