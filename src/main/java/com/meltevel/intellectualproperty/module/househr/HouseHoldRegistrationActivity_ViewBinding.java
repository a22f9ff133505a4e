/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each required view in source, casts and stores it on the target, and
 * installs a debouncing listener that forwards the click to target.onClick, where the view id
 * selects the action. Views that carry a listener are also kept in private fields so unbind can
 * detach them. unbind clears the target's view fields and every listener once, then lets the
 * superclass release its own bindings.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class HouseHoldRegistrationActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private HouseHoldRegistrationActivity target;

  /**
   * Held only so unbind can remove the listener the constructor set on this view.
   */
  private View ownerTypeView;

  private View friendTypeView;

  private View tenantTypeView;

  private View firmalyTypeView;

  private View uinitLayout;

  private View roomLayout;

  private View sexLayout;
  private View liveTimeLayout;
  private View liveAddressLayout;

  private View submitView;

  private View rightTitleView;

  private View leftTitleView;
  // 人脸采集
  private View faceLayout;
  // 选择管理通道
  private View channelLayout;

  @UiThread
  public HouseHoldRegistrationActivity_ViewBinding(HouseHoldRegistrationActivity target,
      View source) {
    // The superclass binds first, and unbind mirrors this by calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and it puts the quoted description into the message.
    target.mUinitTv = Utils.findRequiredViewAsType(source, R.id.uinit_status_tv, "field 'mUinitTv'", TextView.class);
    target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.room_status_tv, "field 'mRoomTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_status_tv, "field 'mSexTv'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mCardIdEt = Utils.findRequiredViewAsType(source, R.id.cardId_et, "field 'mCardIdEt'", EditText.class);
    // Each of the four type buttons is both a field and a click target: the view is found once,
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.house_owner_tv, "field 'mHouseOwnerTv' and method 'onClick'");
    target.mHouseOwnerTv = Utils.castView(view, R.id.house_owner_tv, "field 'mHouseOwnerTv'", TextView.class);
    ownerTypeView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_friend_tv, "field 'mHouseFriendTv' and method 'onClick'");
    target.mHouseFriendTv = Utils.castView(view, R.id.house_friend_tv, "field 'mHouseFriendTv'", TextView.class);
    friendTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_tenant_tv, "field 'mHouseTenantTv' and method 'onClick'");
    target.mHouseTenantTv = Utils.castView(view, R.id.house_tenant_tv, "field 'mHouseTenantTv'", TextView.class);
    tenantTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_firmaly_tv, "field 'mHouseFirmalyTv' and method 'onClick'");
    target.mHouseFirmalyTv = Utils.castView(view, R.id.house_firmaly_tv, "field 'mHouseFirmalyTv'", TextView.class);
    firmalyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      target.face_status_tv = Utils.findRequiredViewAsType(source,R.id.face_status_tv,"field 'face_status_tv'",TextView.class);
      target.channel_lable = Utils.findRequiredViewAsType(source,R.id.channel_lable,"field 'channel_lable'",TextView.class);
    // Layouts that only take clicks get no field on the target, just a listener and the local
    // reference.
    view = Utils.findRequiredView(source, R.id.uinit_ll, "method 'onClick'");
    uinitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_ll, "method 'onClick'");
    roomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "method 'onClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_time_ll, "method 'onClick'");
    liveTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    view = Utils.findRequiredView(source, R.id.live_address_ll, "method 'onClick'");
    liveAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    // Submit clicks reach onClick, which runs submitVisitor.
    view = Utils.findRequiredView(source, R.id.visitor_submit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 人脸采集
    view = Utils.findRequiredView(source, R.id.face_rl, "method 'onClick'");
    faceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 选择管理通道
    view = Utils.findRequiredView(source, R.id.channel_rl, "method 'onClick'");
    channelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseHoldRegistrationActivity target = this.target;
    // A second unbind throws instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the target's fields drops the activity's references to the layout's views once
    // unbound.
    target.mUinitTv = null;
    target.mRoomTv = null;
    target.mNameEt = null;
    target.mSexTv = null;
    target.mPhoneEt = null;
    target.mCardIdEt = null;
    target.mHouseOwnerTv = null;
    target.mHouseFriendTv = null;
    target.mHouseTenantTv = null;
    target.mHouseFirmalyTv = null;
      target.face_status_tv = null;
      target.channel_lable = null;

    // Each listener is removed before its reference is dropped, so a view that is still held can
    // no longer call into the activity.
    ownerTypeView.setOnClickListener(null);
    ownerTypeView = null;
    friendTypeView.setOnClickListener(null);
    friendTypeView = null;
    tenantTypeView.setOnClickListener(null);
    tenantTypeView = null;
    firmalyTypeView.setOnClickListener(null);
    firmalyTypeView = null;
    uinitLayout.setOnClickListener(null);
    uinitLayout = null;
    roomLayout.setOnClickListener(null);
    roomLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
      liveTimeLayout.setOnClickListener(null);
      liveTimeLayout = null;
      liveAddressLayout.setOnClickListener(null);
      liveAddressLayout = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    faceLayout.setOnClickListener(null);
    faceLayout = null;
    channelLayout.setOnClickListener(null);
    channelLayout = null;
    // Superclass bindings are released last, the reverse of the construction order.
    super.unbind();
  }
}
