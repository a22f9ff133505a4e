/*
 * Connects the playback activity's annotated fields and its click handler to the inflated views.
 * The constructor looks up each view by id in source and assigns it to the target's field, failing
 * with the quoted field or method description if the view is missing or of the wrong type. Eight
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, which then
 * decides the action by view id. The binder keeps its own references to those clickable views so
 * that unbind can detach their listeners. unbind clears the activity's fields, removes the
 * listeners and drops the target, so it can run only once.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.monitoring.ezui.EZUIPlayer;

public class MonitoringPlayBackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; a null value marks the bindings as already
     * cleared.
     */
    private MonitoringPlayBackActivity target;

    /**
     * Held only so that unbind can remove the click listeners these views received.
     */
    private View playView;
    private View videoPlayView;
    private View fullScreenView;
    private View backView;
    private View playOfFullScreenView;
    private View exitFsOfFullScreenView;
    private View backOfFullScreenView;
    private View selectTimeView;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here rather than at
     * first use.
     */
    @UiThread
    public MonitoringPlayBackActivity_ViewBinding(final MonitoringPlayBackActivity target, View source) {
        this.target = target;
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
        target.mEZUIPlayer = Utils.findRequiredViewAsType(source, R.id.ezuiPlayer, "field 'mEZUIPlayer'", EZUIPlayer.class);
        // The view is looked up first and then cast, because it is needed both as a typed field
        // and as a click source.
        videoPlayView = Utils.findRequiredView(source, R.id.videoPlay, "field 'mVideoPlayImg' and method 'onViewClicked'");
        target.mVideoPlayImg = Utils.castView(videoPlayView, R.id.videoPlay, "field 'mVideoPlayImg'", ImageView.class);
        // Debouncing collapses rapid repeat taps before they reach onViewClicked.
        videoPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScaleText = Utils.findRequiredViewAsType(source, R.id.scale, "field 'mScaleText'", TextView.class);
        fullScreenView = Utils.findRequiredView(source, R.id.fullScreen, "field 'mFullScreenImg' and method 'onViewClicked'");
        target.mFullScreenImg = Utils.castView(fullScreenView, R.id.fullScreen, "field 'mFullScreenImg'", ImageView.class);
        fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFullScreenHeaderLayout = Utils.findRequiredViewAsType(source, R.id.fullScreenHeaderLayout, "field 'mFullScreenHeaderLayout'", RelativeLayout.class);
        target.mFullScreenFooterLayout = Utils.findRequiredViewAsType(source, R.id.fullScreenFooterLayout, "field 'mFullScreenFooterLayout'", RelativeLayout.class);
        playView = Utils.findRequiredView(source, R.id.play, "field 'mPlayImage' and method 'onViewClicked'");
        target.mPlayImage = Utils.castView(playView, R.id.play, "field 'mPlayImage'", ImageView.class);
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only as a field; this image gets no click listener.
        target.mPlayFullScreenImage = Utils.findRequiredViewAsType(source, R.id.playImgOfFullScreen, "field 'mPlayFullScreenImage'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
        target.mTitleOfFullScreenText = Utils.findRequiredViewAsType(source, R.id.titleOfFullScreen, "field 'mTitleOfFullScreenText'", TextView.class);
        backOfFullScreenView = Utils.findRequiredView(source, R.id.backOfFullScreen, "field 'mBackOfFullScreen' and method 'onViewClicked'");
        target.mBackOfFullScreen = Utils.castView(backOfFullScreenView, R.id.backOfFullScreen, "field 'mBackOfFullScreen'", LinearLayout.class);
        backOfFullScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        playOfFullScreenView = Utils.findRequiredView(source, R.id.playOfFullScreen, "field 'mPlayOfFullScreen' and method 'onViewClicked'");
        target.mPlayOfFullScreen = Utils.castView(playOfFullScreenView, R.id.playOfFullScreen, "field 'mPlayOfFullScreen'", LinearLayout.class);
        playOfFullScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        exitFsOfFullScreenView = Utils.findRequiredView(source, R.id.exitFsOfFullScreen, "field 'mExitFsOfFullScreen' and method 'onViewClicked'");
        target.mExitFsOfFullScreen = Utils.castView(exitFsOfFullScreenView, R.id.exitFsOfFullScreen, "field 'mExitFsOfFullScreen'", LinearLayout.class);
        exitFsOfFullScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        backView = Utils.findRequiredView(source, R.id.back, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(backView, R.id.back, "field 'mBackImg'", ImageView.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeText'", TextView.class);
        target.mVideoErrorLayout = Utils.findRequiredView(source, R.id.videoErrorLayout, "field 'mVideoErrorLayout'");
        target.mVideoErrorMessageText = Utils.findRequiredViewAsType(source, R.id.videoErrorMessage, "field 'mVideoErrorMessageText'", TextView.class);
        // Bound only to the click handler and kept in no activity field; the description mentions
        // only the method.
        selectTimeView = Utils.findRequiredView(source, R.id.selectTime, "method 'onViewClicked'");
        selectTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called only once per binder; it reverses every assignment made in the constructor.
     */
    @Override
    @CallSuper
    public void unbind() {
        MonitoringPlayBackActivity target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the guard above stops a second
        // call.
        this.target = null;

        // Nulls every view field so that the activity no longer refers to the destroyed views.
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
        target.mBackImg = null;
        target.mDateText = null;
        target.mTimeText = null;
        target.mVideoErrorLayout = null;
        target.mVideoErrorMessageText = null;

        // Each listener holds the target, so it is removed before the view reference is dropped.
        videoPlayView.setOnClickListener(null);
        videoPlayView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        playView.setOnClickListener(null);
        playView = null;
        backOfFullScreenView.setOnClickListener(null);
        backOfFullScreenView = null;
        playOfFullScreenView.setOnClickListener(null);
        playOfFullScreenView = null;
        exitFsOfFullScreenView.setOnClickListener(null);
        exitFsOfFullScreenView = null;
        backView.setOnClickListener(null);
        backView = null;
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }
}
