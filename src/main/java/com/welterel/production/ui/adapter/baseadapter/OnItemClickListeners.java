/*
 * Callback type that receives the tapped row's ViewHolder, its data item and its position.
 */
package com.welterel.production.ui.adapter.baseadapter;

/**
 * 列表条目点击回调。
 */
public interface OnItemClickListeners<T> {
    void onItemClick(ViewHolder viewHolder, T data, int position);
}
