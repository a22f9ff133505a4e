/*
 * Butter Knife binding for MonitoringLivePlayActivity: the constructor looks up each view by id in
 * source, casts it to the field's type and assigns it to the activity's package-visible fields,
 * and wires eight clickable views to onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listeners. The clickable views are also kept in fields of their own so that unbind
 * can detach their listeners.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.monitoring.ezui.EZUIPlayer;

public class MonitoringLivePlayActivity_ViewBinding
  implements Unbinder
{
  /**
   * Cleared by unbind; a null value means the bindings are already released, and a second unbind
   * then throws.
   */
  private MonitoringLivePlayActivity target;
  /**
   * One field per clickable view, kept for unbind; bound views with no listener need no such
   * field.
   */
  private View viewFullScreen;
  private View viewBackOfFullScreen;
  private View viewPlayOfFullScreen;
  private View viewPlayBack;
  private View viewPlay;
  private View viewVideoPlay;
  private View viewBack;
  private View viewExitFsOfFullScreen;
  
  /**
   * Each required lookup throws, naming the quoted field, if the id is missing or has the wrong
   * type, so the layout must contain all twenty bound views.
   */
  @UiThread
  public MonitoringLivePlayActivity_ViewBinding(MonitoringLivePlayActivity target, View source)
  {
    this.target = target;
    
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mEZUIPlayer = Utils.findRequiredViewAsType(source, R.id.ezuiPlayer, "field 'mEZUIPlayer'", EZUIPlayer.class);
    // Views with a click handler are first found as plain View and then cast, so the same object
    // is both stored in the activity and given the listener.
    View view = Utils.findRequiredView(source, R.id.videoPlay, "field 'mVideoPlayImg' and method 'onViewClicked'");
    target.mVideoPlayImg = Utils.castView(view, R.id.videoPlay, "field 'mVideoPlayImg'", ImageView.class);
    viewVideoPlay = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, then forwards to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mScaleText = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fullScreen, "field 'mFullScreenImg' and method 'onViewClicked'");
    target.mFullScreenImg = Utils.castView(view, R.id.fullScreen, "field 'mFullScreenImg'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mFullScreenHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fullScreenHeaderLayout, "field 'mFullScreenHeaderLayout'", RelativeLayout.class);
    target.mFullScreenFooterLayout = Utils.findRequiredViewAsType(source, R.id.fullScreenFooterLayout, "field 'mFullScreenFooterLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlayImage' and method 'onViewClicked'");
    target.mPlayImage = Utils.castView(view, R.id.play, "field 'mPlayImage'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mPlayFullScreenImage = Utils.findRequiredViewAsType(source, R.id.playImgOfFullScreen, "field 'mPlayFullScreenImage'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    target.mTitleOfFullScreenText = Utils.findRequiredViewAsType(source, R.id.titleOfFullScreen, "field 'mTitleOfFullScreenText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backOfFullScreen, "field 'mBackOfFullScreen' and method 'onViewClicked'");
    target.mBackOfFullScreen = Utils.castView(view, R.id.backOfFullScreen, "field 'mBackOfFullScreen'", LinearLayout.class);
    viewBackOfFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playOfFullScreen, "field 'mPlayOfFullScreen' and method 'onViewClicked'");
    target.mPlayOfFullScreen = Utils.castView(view, R.id.playOfFullScreen, "field 'mPlayOfFullScreen'", LinearLayout.class);
    viewPlayOfFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitFsOfFullScreen, "field 'mExitFsOfFullScreen' and method 'onViewClicked'");
    target.mExitFsOfFullScreen = Utils.castView(view, R.id.exitFsOfFullScreen, "field 'mExitFsOfFullScreen'", LinearLayout.class);
    viewExitFsOfFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playBack, "field 'mPlayBackLayout' and method 'onViewClicked'");
    // mPlayBackLayout is declared as View, so no cast is needed.
    target.mPlayBackLayout = view;
    viewPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back, "field 'mBackImg'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mVideoErrorLayout = Utils.findRequiredView(source, R.id.videoErrorLayout, "field 'mVideoErrorLayout'");
    target.mVideoErrorMessageText = Utils.findRequiredViewAsType(source, R.id.videoErrorMessage, "field 'mVideoErrorMessageText'", TextView.class);
  }
  
  /**
   * Must run only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    MonitoringLivePlayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the guard above catches a repeat call.
    this.target = null;
    
    target.mHeaderLayout = null;
    target.mEZUIPlayer = null;
    target.mVideoPlayImg = null;
    target.mScaleText = null;
    target.mFullScreenImg = null;
    target.mFullScreenHeaderLayout = null;
    target.mFullScreenFooterLayout = null;
    target.mPlayImage = null;
    target.mPlayFullScreenImage = null;
    target.mTitleText = null;
    target.mTitleOfFullScreenText = null;
    target.mBackOfFullScreen = null;
    target.mPlayOfFullScreen = null;
    target.mExitFsOfFullScreen = null;
    target.mPlayBackLayout = null;
    target.mBackImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mVideoErrorLayout = null;
    target.mVideoErrorMessageText = null;
    
    // Listeners are removed so these views no longer reach the activity through the anonymous
    // classes that capture target.
    this.viewVideoPlay.setOnClickListener(null);
    this.viewVideoPlay = null;
    this.viewFullScreen.setOnClickListener(null);
    this.viewFullScreen = null;
    this.viewPlay.setOnClickListener(null);
    this.viewPlay = null;
    this.viewBackOfFullScreen.setOnClickListener(null);
    this.viewBackOfFullScreen = null;
    this.viewPlayOfFullScreen.setOnClickListener(null);
    this.viewPlayOfFullScreen = null;
    this.viewExitFsOfFullScreen.setOnClickListener(null);
    this.viewExitFsOfFullScreen = null;
    this.viewPlayBack.setOnClickListener(null);
    this.viewPlayBack = null;
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
  }
}
