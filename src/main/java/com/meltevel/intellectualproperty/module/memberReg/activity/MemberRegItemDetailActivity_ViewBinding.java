/*
 * Connects the member registration detail activity to its views and routes clicks on call, refuse,
 * accept and the container to one onViewClicked(View). The constructor binds the fields first,
 * then attaches the four debounced listeners, keeping each view so unbind can detach it. unbind
 * clears every field and listener and then the parent binding. A second unbind throws.
 */
package com.meltevel.intellectualproperty.module.memberReg.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class MemberRegItemDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private MemberRegItemDetailActivity target;

  /**
   * This and the next three fields keep the clicked views only so unbind can remove their
   * listeners.
   */
  private View btnCallView;

  private View btnRefuseView;

  private View btnAcceptView;

  private View llContainerView;

  @UiThread
  public MemberRegItemDetailActivity_ViewBinding(final MemberRegItemDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // llContainer is bound both as a field and, further down, as a click source. btnCall,
    // btnAccept and btnRefuse are bound the same two ways.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tvHouseName, "field 'tvHouseName'", TextView.class);
    target.tvPunitName = Utils.findRequiredViewAsType(source, R.id.tvPunitName, "field 'tvPunitName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", ImageView.class);
    target.llFormType = Utils.findRequiredViewAsType(source, R.id.llFormType, "field 'llFormType'", LinearLayout.class);
    target.tvFormType = Utils.findRequiredViewAsType(source, R.id.tvFormType, "field 'tvFormType'", TextView.class);
    // vStateLabel is looked up untyped, so any view with that id is accepted.
    target.vStateLabel = Utils.findRequiredView(source, R.id.vStateLabel, "field 'vStateLabel'");
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.llOperation, "field 'llOperation'", LinearLayout.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", TextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btnRefuse, "field 'btnRefuse'", TextView.class);
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    // Each handler passes the clicked view p0, so the single onViewClicked(View) tells the four
    // sources apart by id.
    view = Utils.findRequiredView(source, R.id.btnCall, "method 'onViewClicked'");
    btnCallView = view;
    // Debouncing drops a rapid second tap on any of these views before the reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Refuse goes to the same handler as the other three sources.
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onViewClicked'");
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClicked'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the container itself is also routed through onViewClicked.
    view = Utils.findRequiredView(source, R.id.llContainer, "method 'onViewClicked'");
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberRegItemDetailActivity target = this.target;
    // After the first unbind, a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRefreshLayout = null;
    target.llContainer = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvHouseName = null;
    target.tvPunitName = null;
    target.tvTime = null;
    target.btnCall = null;
    target.llFormType = null;
    target.tvFormType = null;
    target.vStateLabel = null;
    target.tvState = null;
    target.llOperation = null;
    target.btnAccept = null;
    target.btnRefuse = null;
    target.progressMain = null;
    target.tvRemark = null;
    target.llRemark = null;

    // The listeners are removed after the fields are cleared, and each saved view is then nulled.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;

    // The parent activity binding is cleared last.
    super.unbind();
  }
}
