/*
 * Creates the presenter after the full AppActivity setup, gives it this activity through setValue,
 * and clears it on destroy.
 */
package com.meltevel.intellectualproperty.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.base.event.BaseEvent;

public abstract class BaseMvpActivity<V,P extends ValueHolder<V>,E extends BaseEvent> extends AppActivity<E> {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created only after super.onCreate, so initView, initData and initListener run while
        // presenter is still null.
        P presenter = createPresenter();
        this.presenter = presenter;
        if(this.presenter != null){
            this.presenter.setValue((V) this);
        }

        // Called even when createPresenter returned null; this is the first hook where presenter
        // can be set.
        onPresenterReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.clear();
        }
    }

    protected abstract P createPresenter();

    protected abstract void onPresenterReady();
}
