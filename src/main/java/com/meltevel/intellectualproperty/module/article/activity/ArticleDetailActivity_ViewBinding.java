/*
 * Connects ArticleDetailActivity's fields and click handling to the views of its layout, then
 * undoes it in unbind. The constructor finds each required id in source, assigns the typed views
 * to the activity, and routes clicks on tvMobile, btnPass and btnRefuse to the one onViewClick
 * method, which must tell them apart by the view it receives. unbind nulls every field, removes
 * the three listeners and ends with the superclass unbind; calling it twice throws
 * IllegalStateException.
 */
package com.meltevel.intellectualproperty.module.article.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class ArticleDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private ArticleDetailActivity target;

  /**
   * Views that carry listeners are kept here so unbind can remove those listeners, which hold a
   * reference to the activity.
   */
  private View mobileView;

  private View passView;

  private View refuseView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.tvRegName = Utils.findRequiredViewAsType(source, R.id.tvRegName, "field 'tvRegName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMobile, "field 'tvMobile' and method 'onViewClick'");
    target.tvMobile = Utils.castView(view, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    mobileView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks on debounced views until the
    // main thread has handled a pending one, so a double tap reaches onViewClick once; p0 is the
    // clicked view, passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rvTrack, "field 'rvTrack'", RecyclerView.class);
    // llFooter is bound as a plain View with no cast, so any view class is accepted for that id.
    target.llFooter = Utils.findRequiredView(source, R.id.llFooter, "field 'llFooter'");
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPass, "field 'btnPass' and method 'onViewClick'");
    target.btnPass = Utils.castView(view, R.id.btnPass, "field 'btnPass'", TextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btnRefuse has no field on the activity; only its listener is bound, and refuseView is the
    // sole reference to it.
    view = Utils.findRequiredView(source, R.id.btnRefuse, "method 'onViewClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvRegName = null;
    target.tvMobile = null;
    target.tvHouse = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvRemarks = null;
    target.rvItems = null;
    target.rvTrack = null;
    target.llFooter = null;
    target.etNote = null;
    target.btnPass = null;

    // Each stored view is non-null here because the constructor set all three, and the target
    // check above stops a second pass from reaching these calls.
    mobileView.setOnClickListener(null);
    mobileView = null;
    passView.setOnClickListener(null);
    passView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;

    super.unbind();
  }
}
