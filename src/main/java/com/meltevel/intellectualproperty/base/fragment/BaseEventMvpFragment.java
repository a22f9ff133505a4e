/*
 * Fragment base that pairs an inflated layout with a presenter and an EventBus subscription.
 * onCreateView inflates the subclass layout and registers with the default bus. onViewCreated
 * binds the views and runs initView, then initData. onActivityCreated creates the presenter, gives
 * it this fragment as its view and calls lazyLoad. Bus events arrive on the main thread and are
 * passed to onMessageEvent, and onDestroy clears the presenter and unregisters from the bus.
 */
package com.meltevel.intellectualproperty.base.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：基于MvpFragment的EventBus基类
 */

public abstract class BaseEventMvpFragment<V, P extends ValueHolder<V>> extends Fragment {

    /**
     * Created in onActivityCreated and null before that, which setUserVisibleHint checks before
     * loading.
     */
    protected P presenter;
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked, so the subclass is expected to implement V itself.
        presenter.setValue((V) this);
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        getActivity();
        // Registered on view creation but unregistered only in onDestroy; registration needs a
        // @Subscribe method, which onUserEvent supplies.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // unbinder is assigned in onViewCreated, so this relies on onViewCreated having run for
        // this view.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Toast显示信息
     */
    public void showToast(String msg) {
        Toaster.showToast(getActivity(), msg);
    }

    /**
     * 获取页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected abstract void initView(View view);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(BaseEvent userEvent) {
        // Subclasses react by overriding onMessageEvent; the default implementation does nothing.
        onMessageEvent(userEvent);
    }

    protected void onMessageEvent(BaseEvent userEvent) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the stored rootView, the same view onCreateView returned.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
    }

    /**
     * 用于子类请求数据
     */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad is called for both shown and hidden states, once the presenter exists.
        if (presenter != null) {
            lazyLoad();
        }
    }

    /**
     * 子类自行实现该方法并返回自身的presenter
     */
    protected abstract P createPresenter();
}
