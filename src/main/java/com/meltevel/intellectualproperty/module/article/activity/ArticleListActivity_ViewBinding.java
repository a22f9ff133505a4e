/*
 * Looks up seven required views in the given layout and assigns them to ArticleListActivity's
 * fields: two DotProgressBars, a SmartTabLayout, a ViewPager, a SmartRefreshLayout, a RecyclerView
 * and a container view. Butter Knife throws if any id is missing or holds another view type. No
 * listeners are attached, so unbind only nulls these fields before the superclass unbind.
 */
package com.meltevel.intellectualproperty.module.article.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class ArticleListActivity_ViewBinding extends AppActivity_ViewBinding {
  private ArticleListActivity target;

  @UiThread
  public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.progressState = Utils.findRequiredViewAsType(source, R.id.progressState, "field 'progressState'", DotProgressBar.class);
    // llContainer is typed as a plain View, so no cast is made and any view class passes.
    target.llContainer = Utils.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.tabState = Utils.findRequiredViewAsType(source, R.id.tabState, "field 'tabState'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
  }

  @Override
  public void unbind() {
    ArticleListActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressState = null;
    target.llContainer = null;
    target.tabState = null;
    target.viewPager = null;
    target.srlMain = null;
    target.rvMain = null;
    target.progressMain = null;

    super.unbind();
  }
}
