/*
 * Subclasses supply one row layout and convert() to fill it. The adapter adds at most one footer
 * row after the data, and its view type, loading or end, is derived from isLoadEnd each time.
 * Loading state is three flags plus a version counter. Binding the loading footer requests a page
 * on the next main-thread turn. Any replacement, appended page or end marker bumps the version, so
 * a request posted before it is dropped.
 */
package com.welterel.production.ui.adapter.baseadapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器，可带“加载更多”底部。
 * <p>
 * isOpenLoadMore 为 true 且列表不为空时，最后一行是底部：还能加载时显示 setLoadingView 的布局，
 * 底部被绑定（滑到列表末尾）时调用一次 OnLoadMoreListener.onLoadMore(false)，直到新数据到来
 * （setLoadMoreData / setNewData）才会再次调用；setLoadEndView 之后底部换成“加载完毕”的布局，
 * 不再请求。isOpenLoadMore 为 false 时没有底部。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_COMMON_VIEW = 100001;
    private static final int TYPE_LOADING_VIEW = 100002;
    private static final int TYPE_END_VIEW = 100003;

    protected Context mContext;
    /**
     * 构造时传入的列表本身（不复制），setNewData / setLoadMoreData 都在它上面修改
     */
    protected List<T> mDatas;

    private boolean mOpenLoadMore;
    /**
     * 已经请求了下一页，新数据还没到
     */
    private boolean isLoading;
    /**
     * 已经是最后一页
     */
    private boolean isLoadEnd;
    private int mLoadingLayoutId;
    private int mLoadEndLayoutId;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * 每次数据或状态变化加一，已经过时的加载请求不再回调
     */
    private int mDataVersion;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        // A null list becomes a new empty one, so mDatas is never null afterwards.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mOpenLoadMore = isOpenLoadMore;
    }

    protected abstract void convert(ViewHolder holder, T data, int position);

    protected abstract int getItemLayoutId();

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 替换全部数据（复制进来，调用方之后可以随意改动自己的列表），并重置加载更多的状态
     */
    public void setNewData(List<T> datas) {
        // The copy is taken before clear(), so passing the adapter's own list from getmDatas()
        // keeps its contents instead of emptying it.
        List<T> newDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        mDatas.clear();
        mDatas.addAll(newDatas);
        mDataVersion++;
        isLoading = false;
        isLoadEnd = false;
        notifyDataSetChanged();
    }

    /**
     * 追加下一页数据
     */
    public void setLoadMoreData(List<T> datas) {
        if (datas != null) {
            // Copying first lets the adapter's own list be passed in; it is appended as a
            // snapshot. A null page still counts as an arrival and clears isLoading.
            mDatas.addAll(new ArrayList<T>(datas));
        }
        mDataVersion++;
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 还能加载更多时底部显示的布局
     */
    public void setLoadingView(int layoutId) {
        mLoadingLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /**
     * 已经是最后一页：底部换成加载完毕的布局，不再请求加载更多
     *
     * @param layoutId 加载完毕的布局
     * @param position 底部所在的位置（即数据条数 getmDatas().size()）
     */
    public void setLoadEndView(int layoutId, int position) {
        // Whether a footer was visible must be captured before the flags change, so the code can
        // choose between a one-row update and a full refresh.
        boolean footerBefore = isFooterShown();
        mLoadEndLayoutId = layoutId;
        mDataVersion++;
        isLoadEnd = true;
        isLoading = false;
        // Example: with 10 rows, the loading footer is at 10. setLoadEndView(endLayout, 10) with a
        // non-zero layout keeps the footer and only changes row 10 to the end type. With layout 0
        // the footer disappears, and a position other than the data size also leads here, so the
        // whole list is refreshed.
        if (footerBefore && isFooterShown() && position == mDatas.size()) {
            // 只把底部从“加载中”换成“加载完毕”
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /**
     * 是否显示底部：打开了加载更多且有数据；加载完毕时还要设置了加载完毕的布局
     */
    private boolean isFooterShown() {
        if (!mOpenLoadMore || mDatas.isEmpty()) {
            return false;
        }
        // Example: 10 rows with load more open and not at the end give 11 items. After the end
        // with no end layout set, the footer is dropped and the count is 10.
        return !isLoadEnd || mLoadEndLayoutId != 0;
    }

    private boolean isFooter(int position) {
        return isFooterShown() && position == mDatas.size();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return isLoadEnd ? TYPE_END_VIEW : TYPE_LOADING_VIEW;
        }
        return TYPE_COMMON_VIEW;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING_VIEW:
                return createFooter(parent, mLoadingLayoutId);
            case TYPE_END_VIEW:
                return createFooter(parent, mLoadEndLayoutId);
            default:
                return ViewHolder.create(mContext, getItemLayoutId(), parent);
        }
    }

    private ViewHolder createFooter(ViewGroup parent, int layoutId) {
        View footer;
        if (layoutId != 0) {
            footer = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        } else {
            // 没设置布局时用一个空的底部，照样能触发加载更多
            footer = new FrameLayout(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_COMMON_VIEW:
                // Here position is below mDatas.size(), because only the footer position gets the
                // other types.
                convert(holder, mDatas.get(position), position);
                break;
            case TYPE_LOADING_VIEW:
                // 底部露出来了：请求下一页
                requestLoadMore();
                break;
            default:
                break;
        }
    }

    private void requestLoadMore() {
        // Empty data, end reached, a request already pending or no listener all skip the request.
        // isLoading is set before posting, so rebinding the footer while waiting does not post
        // again.
        if (!mOpenLoadMore || isLoadEnd || isLoading || mLoadMoreListener == null || mDatas.isEmpty()) {
            return;
        }
        isLoading = true;
        final int version = mDataVersion;
        // 不在 RecyclerView 布局过程中回调，回调里可以直接改数据
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A version mismatch means setNewData, setLoadMoreData or setLoadEndView ran after
                // posting, so the old request is dropped; isLoading was already reset by whichever
                // of them ran. The argument is always false.
                if (mLoadMoreListener != null && !isLoadEnd && version == mDataVersion) {
                    mLoadMoreListener.onLoadMore(false);
                }
            }
        });
    }
}
