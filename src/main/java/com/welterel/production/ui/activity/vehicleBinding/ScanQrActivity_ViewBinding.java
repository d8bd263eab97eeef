/*
 * Finds ScanQrActivity's four TextViews in a view tree, stores them in its fields, and nulls them
 * again on unbind.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class ScanQrActivity_ViewBinding implements Unbinder {
    private ScanQrActivity target;

    @UiThread
    public ScanQrActivity_ViewBinding(ScanQrActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrActivity_ViewBinding(ScanQrActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", TextView.class);
        target.btn_album = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'btn_album'", TextView.class);
        target.btn_light = Utils.findRequiredViewAsType(source, R.id.btn_light, "field 'btn_light'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQrActivity target = this.target;
        // The target is cleared below, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tips = null;
        target.btn_left = null;
        target.btn_album = null;
        target.btn_light = null;
    }
}
