/*
 * Adds a presenter to BaseFragment. The presenter is created in onActivityCreated and given this
 * fragment as its view, then lazyLoad runs. onDestroy clears the presenter before the fragment
 * itself is destroyed.
 */
package com.meltevel.intellectualproperty.base.fragment;

import android.os.Bundle;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;

/**
 * 说明：MvpFragment基类
 */

public abstract class BaseMvpFragment<V, P extends ValueHolder<V>> extends BaseFragment {

    protected P presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        // The cast is unchecked, so the subclass is expected to implement V.
        presenter.setValue((V) this);
        // lazyLoad therefore runs once here and again on every later visibility-hint change.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        presenter.clear();
        super.onDestroy();
    }

    /**
     * 用于子类请求数据
     */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before onActivityCreated; the load waits until the presenter exists.
        if (presenter != null) {
            lazyLoad();
        }
    }

    /**
     * 子类自行实现该方法并返回自身的presenter
     */
    protected abstract P createPresenter();
}
