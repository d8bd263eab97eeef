/*
 * General RecyclerView holder that inflates an item layout and finds child views by id, caching
 * each lookup in a SparseArray so later binds skip findViewById. setText goes through getView and
 * returns the holder, so calls can be chained.
 */
package com.welterel.production.ui.adapter.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，按 id 查找的控件缓存在 SparseArray 里。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 用布局 id 创建 ViewHolder（不加入 parent，由 RecyclerView 添加）
     */
    public static ViewHolder create(Context context, int layoutId, ViewGroup parent) {
        // Passing parent with attachToRoot false resolves the root's layout params against the
        // parent but leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 通过 id 获取控件，找到后缓存
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A null from findViewById is also stored, and the next get then returns null again, so a
        // missing id is looked up anew on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    /**
     * 设置 TextView 的文字
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        // If the id is not in the item layout, getView returns null and the next line throws.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
