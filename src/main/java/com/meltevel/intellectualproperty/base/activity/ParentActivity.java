/*
 * A lighter base activity without the title bar, swipe-back or AutoSize. onCreate sets the
 * getLayoutId content view, calls the push onAppStart, adds the activity to ActivityStack, binds
 * the views and registers with EventBus, and only then calls initData. onDestroy unbinds the
 * views, unregisters from EventBus and leaves the stack, and it optionally clears ImageFileHelper.
 */
package com.meltevel.intellectualproperty.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ParentActivity<E extends BaseEvent> extends AppCompatActivity {

    /*ButterKnife 绑定*/
    private Unbinder butterKnifeUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound ids can be found.
        setContentView(getLayoutId());

        PushAgent.getInstance(this).onAppStart();
        //将当前的Activity加入到栈中，即代表正在被使用的Activity堆栈
        ActivityStack.getInstance().add(this);
        // 绑定，这里采用ButterKnife绑定View实例
        butterKnifeUnbinder = ButterKnife.bind(this);
        //注册到事件bus
        EventBus.getDefault().register(this);

        // Runs after EventBus registration, so events posted from initData are delivered to this
        // activity.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus unregistration is tied to the unbinder; both are set together in onCreate.
        if(butterKnifeUnbinder != null) {
            //去除ButterKnife的绑定
            butterKnifeUnbinder.unbind();
            //取消事件注册
            EventBus.getDefault().unregister(this);
        }
        //去除加入的栈列表，不再认为它存活
        ActivityStack.getInstance().remove(this);

        //需要清理
        if(shouldReleaseOnDestroy()){
           ImageFileHelper.clear(this);
        }
    }

    abstract public int getLayoutId();

    /**
     * As in AppActivity, erasure makes the runtime parameter type BaseEvent, so every posted
     * BaseEvent reaches eventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(E event) {
        eventBus(event);
    }

    public abstract void initData();

    protected abstract void eventBus(E event);

    /**
     * 销毁时是否需要资源回收
     * */
    protected boolean shouldReleaseOnDestroy(){
        return false;
    }

}
