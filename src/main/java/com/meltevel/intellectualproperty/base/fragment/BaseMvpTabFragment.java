/*
 * Tab fragment that holds a presenter; it creates the presenter when the view is created and
 * clears it in onDestroy.
 */
package com.meltevel.intellectualproperty.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;

/**
 * 说明：Tab页MvpFragment基类
 */

public abstract class BaseMvpTabFragment<V, P extends ValueHolder<V>> extends BaseTabFragment {
    protected P presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before super.onViewCreated, which may reach initData through the lazy-load
        // check, so the presenter already exists then. Each recreated view gets a new presenter.
        presenter = createPresenter();
        presenter.setValue((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract P createPresenter();
}
