/*
 * Connects ScanActivity to its layout. The constructor finds each required view in source, assigns
 * the activity's view fields and attaches debouncing click listeners that all call
 * onViewClicked(View), so the activity tells the four clickable views apart by id. Those views are
 * kept in the four View fields so that unbind can detach their listeners. unbind then clears the
 * activity's fields and may run only once.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f080196;

  private View view7f0800d7;

  private View view7f0800d6;

  private View view7f0800c4;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view, so it only works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an exception naming the field when the layout lacks the
    // id, instead of leaving a null field.
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rl_total = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
    // tv_time is looked up once and used both as the tv_time field and as a click source, hence
    // the separate find and cast.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view7f080196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_me_count = Utils.findRequiredViewAsType(source, R.id.tv_me_count, "field 'tv_me_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_day_reduce, "method 'onViewClicked'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_add, "method 'onViewClicked'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toCamera, "method 'onViewClicked'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBind = null;
    target.tvInfo = null;
    target.rl_total = null;
    target.tv_time = null;
    target.tv_total_count = null;
    target.tv_me_count = null;

    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
  }
}
