/*
 * Binds each IteamInfo to an item_public row, putting its title in tv_title and its content in
 * tv_info, with no state or listeners of its own.
 */
package com.welterel.production.ui.adapter;

import android.content.Context;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.IteamInfo;
import com.welterel.production.ui.adapter.baseadapter.BaseAdapter;
import com.welterel.production.ui.adapter.baseadapter.ViewHolder;

import java.util.List;

public class PublicItemAdapter extends BaseAdapter<IteamInfo> {
    public PublicItemAdapter(Context context, List<IteamInfo> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, IteamInfo data, int position) {
        holder.setText(R.id.tv_title,  data.getTitle());
        holder.setText(R.id.tv_info,  data.getContent());
    }

    @Override
    protected int getItemLayoutId() {
        // This layout must contain the tv_title and tv_info ids that convert writes to.
        return R.layout.item_public;
    }
}
