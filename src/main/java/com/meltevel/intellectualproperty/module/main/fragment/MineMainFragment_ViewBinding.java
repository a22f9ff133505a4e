package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;

/**
 * Connects the "mine" fragment to its avatar, name, more icon, role, department and menu list.
 * unbind clears them and then calls the parent binding, and a second unbind throws.
 */
public class MineMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineMainFragment target;

  @UiThread
  public MineMainFragment_ViewBinding(MineMainFragment target, View source) {
    super(target, source);
    this.target = target;
    // The view with id face is stored in mFaceImage and must be a CircleImageView, or the lookup
    // throws.
    target.mFaceImage = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFaceImage'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.mPMRoleName = Utils.findRequiredViewAsType(source, R.id.pmRoleName, "field 'mPMRoleName'", TextView.class);
    target.mDepName = Utils.findRequiredViewAsType(source, R.id.depName, "field 'mDepName'", TextView.class);
    // The menu list must be the app's own XRecyclerView, not a plain RecyclerView, or binding
    // fails.
    target.mMenuRv = Utils.findRequiredViewAsType(source, R.id.menu_rv, "field 'mMenuRv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mFaceImage = null;
    target.mUserNameTv = null;
    target.ivMore = null;
    target.mPMRoleName = null;
    target.mDepName = null;
    target.mMenuRv = null;

    // The parent fragment binding is cleared after this class's fields.
    super.unbind();
  }
}
