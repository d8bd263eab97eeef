/*
 * Feeds an ExpandableListView from two lists that share an index: PartentList holds the group
 * titles, and the ChildInfo at the same index in childList supplies, through getChildName(), the
 * rows under that group. Group and child rows are inflated once and then reused through holder
 * objects stored in the view's tag. Group rows swap their icon by expanded state. Child rows show
 * a title and content and hide their divider on the last child.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.ChildInfo;

import java.util.ArrayList;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Its size alone sets the group count, so childList needs an entry at every index below it.
     * Otherwise getChildrenCount and getChildView throw IndexOutOfBoundsException.
     */
    private ArrayList<String> PartentList;
    private ArrayList<ChildInfo> childList;
    private Context mcontext;

    public MyExtendableListViewAdapter(Context context, ArrayList<String> parTentList, ArrayList<ChildInfo> childList) {
        this.PartentList = parTentList;
        this.childList = childList;
        mcontext = context;
    }

    // 获取组的个数
    @Override
    public int getGroupCount() {
        return PartentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).getChildName().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return PartentList.get(groupPosition);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns the child element itself; getChildView reads getTitle() and getContent() from
        // that same element.
        return childList.get(i).getChildName().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions. A child's id is only its position within its group, so children
        // at the same position in different groups share an id.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means nothing can be reused, so the row is inflated without attaching
        // it, because the list adds it to the parent itself. The holder is then stored as the tag
        // so later reuse can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partent_item, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            groupViewHolder.tv_zt = convertView.findViewById(R.id.tv_zt);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        //根据 ExpandableListView 的某一组是否展开，从而设置不同的背景图片
        if (isExpanded) {
            // icon_shouqi is used when the group is expanded and icon_zhankai when it is
            // collapsed. Both branches set an icon, so a reused row does not keep the icon of the
            // group it showed before.
            groupViewHolder.tv_zt.setBackground(mcontext.getResources().getDrawable(R.mipmap.icon_shouqi));
        } else {
            groupViewHolder.tv_zt.setBackground(mcontext.getResources().getDrawable(R.mipmap.icon_zhankai));
        }
        groupViewHolder.tvTitle.setText(PartentList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
            childViewHolder.tv_info = convertView.findViewById(R.id.tv_info);
            childViewHolder.item_line = convertView.findViewById(R.id.item_line);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        //设置分割线
        if (isLastChild) {
            // Visibility is set in both branches because a reused row may have had its divider
            // hidden. In a group of three children, positions 0 and 1 show the divider and
            // position 2 hides it.
            childViewHolder.item_line.setVisibility(View.GONE);
        } else {
            childViewHolder.item_line.setVisibility(View.VISIBLE);
        }
        // Reads the title and content from the same element that getChild returns for this group
        // and child position.
        childViewHolder.tvTitle.setText(childList.get(groupPosition).getChildName().get(childPosition).getTitle());
        childViewHolder.tv_info.setText(childList.get(groupPosition).getChildName().get(childPosition).getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class GroupViewHolder {
        TextView tvTitle;
        /**
         * Despite its name, this is the ImageView whose background holds the expand/collapse icon.
         */
        ImageView tv_zt;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        TextView tv_info;
        View item_line;

    }
}
