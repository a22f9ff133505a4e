/*
 * Connects MemberRegListActivity to its layout. The constructor looks up srlMain and rvMain by id
 * and assigns them to the activity's fields. findRequiredViewAsType throws, naming the field, if a
 * view is missing or of the wrong type. unbind clears both fields before handing off to
 * AppActivity_ViewBinding.
 */
package com.meltevel.intellectualproperty.module.memberReg.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class MemberRegListActivity_ViewBinding extends AppActivity_ViewBinding {
  private MemberRegListActivity target;

  @UiThread
  public MemberRegListActivity_ViewBinding(MemberRegListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberRegListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.srlMain = null;
    target.rvMain = null;

    super.unbind();
  }
}
