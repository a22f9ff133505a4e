/*
 * Binds a TransferBlockActivity to its layout. Nine labels are stored in the activity's fields.
 * Eight of them, all except nite_tv, get a debounced listener that calls the activity's onClick
 * with the tapped view. unbind clears the fields and listeners, throws if the binding was already
 * cleared, and then lets the parent binding clean up.
 */
package com.meltevel.intellectualproperty.module.menu.block;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class TransferBlockActivity_ViewBinding extends AppActivity_ViewBinding {
  private TransferBlockActivity target;

  /**
   * There is one field per clickable label, kept only so unbind can remove that label's listener;
   * nite_tv has none because it takes no clicks.
   */
  private View oneTvView;

  private View twoTvView;

  private View threeTvView;

  private View fourTvView;

  private View fiveTvView;

  private View sexTvView;

  private View sevenTvView;

  private View defaultTvView;

  @UiThread
  public TransferBlockActivity_ViewBinding(final TransferBlockActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // Every lookup here fails immediately if the id is missing from the layout or the view is not
    // a TextView, so a layout change shows up as soon as the screen opens.
    target.mOneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'mOneTv'", TextView.class);
    target.mTwoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'mTwoTv'", TextView.class);
    target.mThreeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'mThreeTv'", TextView.class);
    target.mFourTv = Utils.findRequiredViewAsType(source, R.id.four_tv, "field 'mFourTv'", TextView.class);
    target.mFiveTv = Utils.findRequiredViewAsType(source, R.id.five_tv, "field 'mFiveTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    target.mSevenTv = Utils.findRequiredViewAsType(source, R.id.seven_tv, "field 'mSevenTv'", TextView.class);
    target.mDefaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'mDefaultTv'", TextView.class);
    target.niteTv = Utils.findRequiredViewAsType(source, R.id.nite_tv, "field 'niteTv'", TextView.class);
    // Each clickable label is looked up a second time for its listener; the same view found under
    // that id backs both the field and the listener entry.
    view = Utils.findRequiredView(source, R.id.one_tv, "method 'onClick'");
    oneTvView = view;
    // All eight listeners call the same onClick, so the activity has to branch on the view's id to
    // know which label was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_tv, "method 'onClick'");
    twoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_tv, "method 'onClick'");
    threeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_tv, "method 'onClick'");
    fourTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_tv, "method 'onClick'");
    fiveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_tv, "method 'onClick'");
    sexTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_tv, "method 'onClick'");
    sevenTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_tv, "method 'onClick'");
    defaultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferBlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a repeated unbind throw above instead of
    // touching the views twice.
    this.target = null;
    target.mOneTv = null;
    target.mTwoTv = null;
    target.mThreeTv = null;
    target.mFourTv = null;
    target.mFiveTv = null;
    target.mSexTv = null;
    target.mSevenTv = null;
    target.mDefaultTv = null;
    target.niteTv = null;

    // The anonymous listeners capture the activity, so removing them drops the views' reference to
    // it.
    oneTvView.setOnClickListener(null);
    oneTvView = null;
    twoTvView.setOnClickListener(null);
    twoTvView = null;
    threeTvView.setOnClickListener(null);
    threeTvView = null;
    fourTvView.setOnClickListener(null);
    fourTvView = null;
    fiveTvView.setOnClickListener(null);
    fiveTvView = null;
    sexTvView.setOnClickListener(null);
    sexTvView = null;
    sevenTvView.setOnClickListener(null);
    sevenTvView = null;
    defaultTvView.setOnClickListener(null);
    defaultTvView = null;

    // Parent cleanup runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
