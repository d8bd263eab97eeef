package com.welterel.production.ui.adapter.baseadapter;

/**
 * 加载更多回调：列表滑到底部（底部“加载中”显示出来）时调用。
 */
public interface OnLoadMoreListener {
    /**
     * @param isReload 是否为重新加载（滑到底部自动加载时为 false）
     */
    void onLoadMore(boolean isReload);
}
