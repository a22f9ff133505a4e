/*
 * Connects VisitorRecordDetailActivity's annotated fields to views in its inflated layout, and
 * later clears them. The constructor first runs the superclass binding. It then looks up each view
 * by id, casts it to the field's type, assigns it to the activity and wires btnCall's click to
 * onViewClicked. unbind runs in the reverse order: it clears this class's fields and listener
 * first and calls the superclass unbind last.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.widget.progress.DotProgressBar;

public class VisitorRecordDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Holds the bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private VisitorRecordDetailActivity activity;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View btnCallView;

  @UiThread
  public VisitorRecordDetailActivity_ViewBinding(VisitorRecordDetailActivity target,
      View source) {
    // The superclass binding receives the same target and source before any of this class's
    // lookups run.
    super(target, source);

    this.activity = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, instead of leaving the field null.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // btnCall is fetched as a plain view first, so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", ImageView.class);
    btnCallView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tvFromName, "field 'tvFromName'", TextView.class);
    target.llFromName = Utils.findRequiredViewAsType(source, R.id.llFromName, "field 'llFromName'", LinearLayout.class);
    target.tvFromType = Utils.findRequiredViewAsType(source, R.id.tvFromType, "field 'tvFromType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.llCreateTime, "field 'llCreateTime'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tvHouseName, "field 'tvHouseName'", TextView.class);
    target.llHouseName = Utils.findRequiredViewAsType(source, R.id.llHouseName, "field 'llHouseName'", LinearLayout.class);
    target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tvVisitorName, "field 'tvVisitorName'", TextView.class);
    target.llVisitorName = Utils.findRequiredViewAsType(source, R.id.llVisitorName, "field 'llVisitorName'", LinearLayout.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tvPersonCount, "field 'tvPersonCount'", TextView.class);
    target.tvVisitorCode = Utils.findRequiredViewAsType(source, R.id.tvVisitorCode, "field 'tvVisitorCode'", TextView.class);
    target.llVisitorCode = Utils.findRequiredViewAsType(source, R.id.llVisitorCode, "field 'llVisitorCode'", LinearLayout.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tvUseCount, "field 'tvUseCount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rvChannel, "field 'rvChannel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorRecordDetailActivity target = activity;
    // A second call throws, because the first call already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRefreshLayout = null;
    target.btnCall = null;
    target.progressMain = null;
    target.tvFromName = null;
    target.llFromName = null;
    target.tvFromType = null;
    target.tvCreateTime = null;
    target.llCreateTime = null;
    target.tvName = null;
    target.llName = null;
    target.tvHouseName = null;
    target.llHouseName = null;
    target.tvVisitorName = null;
    target.llVisitorName = null;
    target.tvPersonCount = null;
    target.tvVisitorCode = null;
    target.llVisitorCode = null;
    target.tvExpireTime = null;
    target.tvUseCount = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.rvChannel = null;

    // Removes the listener so the view no longer calls into the activity after unbinding.
    btnCallView.setOnClickListener(null);
    btnCallView = null;

    // Superclass cleanup runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
