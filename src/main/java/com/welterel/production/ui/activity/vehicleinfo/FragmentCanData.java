/*
 * Fills an ExpandableListView with a fixed two-level list built in code: four group titles in
 * PartentList and, at the same index in childList, a ChildInfo holding that group's IteamInfo
 * rows. MyExtendableListViewAdapter reads both lists, so they must keep the same length and order.
 * initView sets the list's click behaviour, and initData builds the data and sets the adapter.
 * Tapping a row shows its title in a toast.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.ChildInfo;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.ui.BaseFragment;
import com.welterel.production.ui.adapter.MyExtendableListViewAdapter;

import java.util.ArrayList;

/**
 * Can数据
 */
public class FragmentCanData extends BaseFragment {

    @BindView(R.id.expend_list)
    ExpandableListView expendListView;
    private ArrayList<String> PartentList = new ArrayList<>();//一级数据
    private ArrayList<ChildInfo> childList = new ArrayList<>();//全部二级数据

    @Override
    protected void initView() {
        // Passing null removes the default expand/collapse indicator drawn beside each group.
        expendListView.setGroupIndicator(null);
        expendListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i,
                                        long l) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });
        expendListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The group position indexes childList and the child position indexes that group's
                // rows, so group 0, child 1 shows the second title of the first group. Returning
                // true marks the click as handled.
                Toast.makeText(getContext(), childList.get(i).getChildName().get(i1).getTitle(), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        expendListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // The group order here must match the order in which ChildInfo entries are added to
        // childList below.
        PartentList.add("射手");
        PartentList.add("辅助");
        PartentList.add("坦克");
        PartentList.add("法师");

        // The four groups get 2, 1, 1 and 1 rows, and each row carries a title and a content
        // string.
        ChildInfo childInfo1 = new ChildInfo();//射手下的二级数据
        ArrayList<IteamInfo> childName1 = new ArrayList<>();
        IteamInfo shooterInfo1 = new IteamInfo();
        shooterInfo1.setTitle("孙尚香");
        shooterInfo1.setContent("女");
        childName1.add(shooterInfo1);
        IteamInfo shooterInfo2 = new IteamInfo();
        shooterInfo2.setTitle("后羿");
        shooterInfo2.setContent("男");
        childName1.add(shooterInfo2);
        childInfo1.setChildName(childName1);

        childList.add(childInfo1);


        ChildInfo childInfo2 = new ChildInfo();//辅助下的二级数据
        ArrayList<IteamInfo> childName2 = new ArrayList<>();
        IteamInfo assistInfo1 = new IteamInfo();
        assistInfo1.setTitle("蔡文姬");
        assistInfo1.setContent("女");
        childName2.add(assistInfo1);

        childInfo2.setChildName(childName2);

        childList.add(childInfo2);


        ChildInfo childInfo3 = new ChildInfo();//坦克下的二级数据
        ArrayList<IteamInfo> childName3 = new ArrayList<>();
        IteamInfo tankInfo1 = new IteamInfo();
        tankInfo1.setTitle("张飞");
        tankInfo1.setContent("男");
        childName3.add(tankInfo1);
        childInfo3.setChildName(childName3);

        childList.add(childInfo3);


        ChildInfo childInfo4 = new ChildInfo();//法师下的二级数据
        ArrayList<IteamInfo> childName4 = new ArrayList<>();
        IteamInfo mageInfo1 = new IteamInfo();
        mageInfo1.setTitle("诸葛亮");
        mageInfo1.setContent("男");
        childName4.add(mageInfo1);
        childInfo4.setChildName(childName4);
        childList.add(childInfo4);
        // The adapter is set only after both lists are complete.
        expendListView.setAdapter(new MyExtendableListViewAdapter(getActivity(), PartentList, childList));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_candate;
    }

}
