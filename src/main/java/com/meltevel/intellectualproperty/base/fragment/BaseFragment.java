/*
 * Base fragment that wraps every page in a shared title-bar frame and routes title-bar clicks to
 * abstract handlers. onCreateView inflates the common frame. onViewCreated finds its center
 * container, inflates the subclass layout into it, binds views, and runs initView and initData
 * before marking the view ready. The viewReady flag is cleared in onDestroyView and gates
 * postToUiThread, so actions posted outside that window are dropped. The title setters change the
 * bar only when given non-empty text.
 */
package com.meltevel.intellectualproperty.base.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.StringUtils;

/**
 * 说明：所有页面的基类Fragment
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    @BindView(com.meltevel.intellectualproperty.R.id.title_left_iv)
    ImageView mTitleLeftIv;
    @BindView(com.meltevel.intellectualproperty.R.id.title_center_tv)
    TextView mTitleCenterTv;
    @BindView(com.meltevel.intellectualproperty.R.id.title_right_iv)
    ImageView mTitleRightIv;
    @BindView(com.meltevel.intellectualproperty.base.R.id.base_center_ll)
    LinearLayout mBaseCenterLl;
    @BindView(com.meltevel.intellectualproperty.R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(com.meltevel.intellectualproperty.R.id.base_relative)
    RelativeLayout baseRelative;
    protected View rootView;
    /**
     * True only from the end of onViewCreated until onDestroyView.
     */
    private boolean viewReady = false;
    /**
     * Kept from onCreateView so that addBaseCenterView can inflate the page layout later, in
     * onViewCreated.
     */
    protected LayoutInflater inflater;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(com.meltevel.intellectualproperty.base.R.layout.activity_base, container, false);
        return rootView;
    }

    private void addBaseCenterView(int layoutId) {
        // The page layout is inflated without a parent and then appended to the frame's center
        // container.
        View view = inflater.inflate(layoutId, null);
        mBaseCenterLl.addView(view);
    }

    @Override
    public void onDestroyView() {
        // unbinder comes from onViewCreated. viewReady drops to false here, so postToUiThread
        // ignores any later posts.
        unbinder.unbind();
        viewReady = false;
        super.onDestroyView();
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 进行View的初始化
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 左侧按钮点击
     */
    protected abstract void onLeftClick();

    /**
     * 右侧图标点击
     */
    protected abstract void onRightClick();

    /**
     * 右侧文字点击
     */
    public abstract void onRightTextClick();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up by hand because ButterKnife binding happens only later, and addBaseCenterView
        // needs the container first.
        mBaseCenterLl = (LinearLayout) rootView.findViewById(com.meltevel.intellectualproperty.base.R.id.base_center_ll);
        addBaseCenterView(getLayoutId());
        // Binding after the page layout is added lets the bindings search the combined tree,
        // including views from the subclass layout.
        unbinder = ButterKnife.bind(this, rootView);
        getActivity();
        initView(rootView);
        initData();
        // Set last, so postToUiThread stays a no-op while initView and initData run.
        viewReady = true;
    }

    /**
     * Toast显示信息
     */
    public void showToast(String msg) {
        Toaster.showToast(getActivity(), msg);
    }

    public void showToastRes(int resId) {
        Toaster.showToast(getActivity(), resId);
    }

    /**
     * 向UI线程发送消息
     */
    public final void postToUiThread(Runnable action) {
        // Actions posted before the view is ready or after it is destroyed are dropped, not
        // queued.
        if (!viewReady) {
            return;
        }
        getActivity().runOnUiThread(action);
    }

    /**
     * 是否显示标题栏
     */
    public void setBaseRelativeVisibility(int visibility) {
        baseRelative.setVisibility(visibility);
    }

    /**
     * 设置页面标题
     */
    public void setTitle(String title) {
        // An empty title, as judged by StringUtils.isEmpty, leaves the current text unchanged.
        if (!StringUtils.isEmpty(title)) {
            mTitleCenterTv.setText(title);
        }
    }

    /**
     * 设置Title左侧图标是否显示
     */
    public void setTitleLeftVisibility(int visibility) {
        mTitleLeftIv.setVisibility(visibility);
    }

    /**
     * 设置Title右侧文字
     */
    public void setTitleRightText(String text) {
        // The right text view is made visible only here, and only for non-empty text; nothing in
        // this class hides it again.
        if (!StringUtils.isEmpty(text)) {
            mTitleRightTv.setText(text);
            mTitleRightTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({com.meltevel.intellectualproperty.R.id.title_left_iv, com.meltevel.intellectualproperty.R.id.title_right_tv, com.meltevel.intellectualproperty.R.id.title_right_iv})
    @Override
    public void onClick(View v) {
        // Clicks that DelayedTaskManager reports as too fast are ignored before any handler runs.
        if (DelayedTaskManager.isFastClick()) {
            return;
        }
        // Each of the three bound title-bar views maps to one abstract handler; any other id falls
        // through with no action.
        switch (v.getId()) {
            case com.meltevel.intellectualproperty.R.id.title_left_iv:
                onLeftClick();
                break;
            case com.meltevel.intellectualproperty.R.id.title_right_tv:
                onRightTextClick();
                break;
            case R.id.title_right_iv:
                onRightClick();
                break;
        }
    }
}
