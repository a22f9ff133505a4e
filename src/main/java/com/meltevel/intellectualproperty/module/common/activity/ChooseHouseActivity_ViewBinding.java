/*
 * Binds three numbered groups of a ChooseHouseActivity, each a progress bar, a list and a
 * container, to the activity's fields, and clears them on unbind. cardView1 is read as a
 * FrameLayout and the other containers as CardViews, so the layout must use those types. The
 * parent binding runs first in the constructor and last in unbind.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class ChooseHouseActivity_ViewBinding extends AppActivity_ViewBinding {
  private ChooseHouseActivity target;

  @UiThread
  public ChooseHouseActivity_ViewBinding(ChooseHouseActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each id is looked up on its own from source, so the order of these lookups does not affect
    // the result.
    target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgress1'", DotProgressBar.class);
    target.mProgress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'mProgress2'", DotProgressBar.class);
    target.mProgress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'mProgress3'", DotProgressBar.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mCardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'mCardView2'", CardView.class);
    target.mCardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'mCardView3'", CardView.class);
    // Unlike cardView2 and cardView3, this container must be a FrameLayout in the layout or the
    // lookup fails.
    target.mCardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'mCardView1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChooseHouseActivity target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mProgress1 = null;
    target.mProgress2 = null;
    target.mProgress3 = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mCardView2 = null;
    target.mCardView3 = null;
    target.mCardView1 = null;

    // Parent views are released after this class's own fields are cleared.
    super.unbind();
  }
}
