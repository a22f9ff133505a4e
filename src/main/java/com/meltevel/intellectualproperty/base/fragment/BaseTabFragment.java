/*
 * Tab fragment that delays initData until its view exists and the tab is visible, and then runs it
 * once per view. onCreateView inflates the layout a single time and binds it on every call.
 * onViewCreated and setUserVisibleHint both try lazyLoad, and onDestroyView resets the flags so
 * that a new view loads again.
 */
package com.meltevel.intellectualproperty.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltevel.community.util.Toaster;

/**
 * 说明：Tab页Fragment基类
 */

public abstract class BaseTabFragment extends Fragment {
    private View rootView;
    protected Unbinder unbinder;
    private boolean isViewCreated = false;
    private boolean isVisibleToUser = false;
    /**
     * True while data still has to be loaded for the current view; lazyLoad sets it to false after
     * calling initData.
     */
    private boolean isDataLoaded = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and reused; it is bound again on each onCreateView,
        // since onDestroyView unbinds it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Visibility is reset too, so a recreated view waits for a fresh visible hint before
        // initData runs again.
        isDataLoaded = true;
        isViewCreated = false;
        isVisibleToUser = false;
    }

    /**
     * 获取页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * 数据懒加载
     */
    private void lazyLoad() {
        // For example, a visible hint that arrives before the view exists only records the flag,
        // and onViewCreated then finds all three flags true and loads. A repeat hint afterwards
        // does nothing, because the load flag is now false.
        if (isViewCreated && isVisibleToUser && isDataLoaded) {
            initData();
            isDataLoaded = false;
        }
    }

    /**
     * Toast显示信息
     */
    public void showToast(String msg) {
        Toaster.showToast(getActivity(), msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hidden hint only records the flag; it never triggers a load or undoes one.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

}
