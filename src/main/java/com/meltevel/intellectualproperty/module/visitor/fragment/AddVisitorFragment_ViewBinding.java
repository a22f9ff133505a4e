/*
 * Binds the register form of one tab in a fragment. Fourteen views go into the fragment's fields,
 * and nine views get click listeners that all call the fragment's one onViewClicked. Three of
 * those nine (the face image and the add and delete face images) are also fields; this class alone
 * holds the other six. Unlike the activity bindings, it implements Unbinder directly, so there is
 * no base binding to build first or clear last, and unbind ends without handing off anywhere.
 */
package com.meltevel.intellectualproperty.module.visitor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the register form of one tab; its rows, the face images and commit go to onViewClicked.
 */
public class AddVisitorFragment_ViewBinding implements Unbinder {
    private AddVisitorFragment target;

    /**
     * Kept so unbind can detach every listener, including those on views the fragment never holds
     * in a field.
     */
    private View faceImageView;
    private View addFaceImageView;
    private View deleteFaceImageView;
    private View llVisitorInfoView;
    private View llExpireTimeView;
    private View llUseCountView;
    private View llHouseView;
    private View llChannelView;
    private View commitView;

    @UiThread
    public AddVisitorFragment_ViewBinding(AddVisitorFragment target, View source) {
        // Every lookup below searches source, so all listed ids must lie under it. Otherwise the
        // constructor throws IllegalStateException partway, with the earlier fields already set.
        this.target = target;

        View view;
        target.etPersonCount = Utils.findRequiredViewAsType(source, R.id.etPersonCount, "field 'etPersonCount'", EditText.class);
        target.tvVisitorInfo = Utils.findRequiredViewAsType(source, R.id.tvVisitorInfo, "field 'tvVisitorInfo'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
        target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tvUseCount, "field 'tvUseCount'", TextView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
        target.llChannelContainer = Utils.findRequiredViewAsType(source, R.id.llChannelContainer, "field 'llChannelContainer'", LinearLayout.class);
        target.llHouseContainer = Utils.findRequiredViewAsType(source, R.id.llHouseContainer, "field 'llHouseContainer'", LinearLayout.class);
        // A single lookup serves both the faceImage field and its listener; castView throws if the
        // view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.faceImage, "field 'faceImage' and method 'onViewClicked'");
        target.faceImage = Utils.castView(view, R.id.faceImage, "field 'faceImage'", ImageView.class);
        faceImageView = view;
        // All nine listeners are debounced and share one handler. The fragment's onViewClicked
        // gets the tapped view, and further debounced taps are ignored until the main thread
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add and delete face images are separate views with separate listeners, so
        // onViewClicked has to tell them and faceImage apart by the view argument.
        view = Utils.findRequiredView(source, R.id.addFaceImage, "field 'addFaceImage' and method 'onViewClicked'");
        target.addFaceImage = Utils.castView(view, R.id.addFaceImage, "field 'addFaceImage'", ImageView.class);
        addFaceImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteFaceImage, "field 'deleteFaceImage' and method 'onViewClicked'");
        target.deleteFaceImage = Utils.castView(view, R.id.deleteFaceImage, "field 'deleteFaceImage'", ImageView.class);
        deleteFaceImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mFaceLayout is looked up with no type check and held as a plain View. Unlike the three
        // face images, it has no listener.
        target.mFaceLayout = Utils.findRequiredView(source, R.id.faceLayout, "field 'mFaceLayout'");
        // From here on the views are click targets only: the fragment has no field for them, and
        // only the holder in this class refers to them.
        view = Utils.findRequiredView(source, R.id.llVisitorInfo, "method 'onViewClicked'");
        llVisitorInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llExpireTime, "method 'onViewClicked'");
        llExpireTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUseCount, "method 'onViewClicked'");
        llUseCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHouse, "method 'onViewClicked'");
        llHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChannel, "method 'onViewClicked'");
        llChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Commit uses the same onViewClicked as the rows, so a commit tap and a row tap are told
        // apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddVisitorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, a repeat call throws at the guard above rather than touching views
        // that are already released.
        this.target = null;

        target.etPersonCount = null;
        target.tvVisitorInfo = null;
        target.tvExpireTime = null;
        target.tvUseCount = null;
        target.tvHouse = null;
        target.tvChannel = null;
        target.etRemark = null;
        target.srlMain = null;
        target.llChannelContainer = null;
        target.llHouseContainer = null;
        target.faceImage = null;
        target.addFaceImage = null;
        target.deleteFaceImage = null;
        target.mFaceLayout = null;

        // Listeners are removed through this class's holders because the fragment's faceImage and
        // the other fields were nulled above. Removing them drops the anonymous classes that
        // reference the fragment.
        faceImageView.setOnClickListener(null);
        faceImageView = null;
        addFaceImageView.setOnClickListener(null);
        addFaceImageView = null;
        deleteFaceImageView.setOnClickListener(null);
        deleteFaceImageView = null;
        llVisitorInfoView.setOnClickListener(null);
        llVisitorInfoView = null;
        llExpireTimeView.setOnClickListener(null);
        llExpireTimeView = null;
        llUseCountView.setOnClickListener(null);
        llUseCountView = null;
        llHouseView.setOnClickListener(null);
        llHouseView = null;
        llChannelView.setOnClickListener(null);
        llChannelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
