/*
 * Base activity that combines swipe-to-go-back, AutoSize screen density adaptation, status bar
 * styling, ButterKnife view binding and registration in ActivityStack into one lifecycle. onCreate
 * builds the swipe helper before super.onCreate, then runs beforeInit and the forward animation,
 * and adds the activity to ActivityStack. It then calls the abstract hooks in a fixed order:
 * initLayout, then view binding, status bar styling, initView, initData and initListener. isAlive
 * is true between onCreate and onDestroy and gates runOnUiThreadIfAlive. Subclasses switch
 * features off by overriding the boolean and id hooks.
 */
package com.meltevel.intellectualproperty.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * 基类Activity
 */

public abstract class BaseAppActivity extends AppCompatActivity implements cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.Delegate {

    /**
     * 侧滑返回
     */
    protected cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper swipeBackHelper;

    /**
     * Set in onCreate and cleared in onDestroy; runOnUiThreadIfAlive is its only reader.
     */
    private boolean isAlive = false;

    /**
     * Set by ButterKnife.bind in onCreate, and onDestroy calls unbind on it without a null check.
     */
    private Unbinder butterKnifeUnbinder;

    /**
     * 是否支持侧滑返回，默认支持
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Returning false also sends onBackPressed to the default handling and skips the
        // animations in onCreate and finish.
        return true;
    }

    /**
     * 侧滑过程回调
     */
    @Override
    public void onSwipeBackLayoutSlide(float fraction) {
    }

    /**
     * 初始化侧滑关闭的管理类
     */
    private void initSwipeBack() {
        // When isSupportSwipeBack() returns false swipeBackHelper stays null, so any use of it has to sit behind
        // the same isSupportSwipeBack() or null check.
        if (isSupportSwipeBack()) {
            swipeBackHelper = new cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper(this, this);
            // 设置侧滑阴影资源
            swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        }
    }

    /**
     * BGASwipeBackHelper calls this when a swipe-back completes; the helper only exists when
     * isSupportSwipeBack() was true in onCreate.
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        swipeBackHelper.swipeBackward();
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    /**
     * 根据AutoSize配置适配屏幕密度
     */
    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so the density is re-applied or cancelled on the same
        // Resources object each time before it is returned.
        if(isAutoSizeEnabled()) {
            AutoSizeCompat.autoConvertDensityBaseOnWidth(super.getResources(), AutoSizeConfig.getInstance().getDesignWidthInDp());
        }else{
            AutoSizeCompat.cancelAdapt(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void finish() {
        super.finish();
        // The null check also covers finish() being called before onCreate has created the helper.
        if (isSupportSwipeBack() && swipeBackHelper != null) {
            swipeBackHelper.executeBackwardAnim();
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext2() {
        return this;
    }

    /**
     * 需要处理沉浸式状态栏的View的id，为0时不处理
     */
    public int getStatusBarViewId() {
        // 0 means no view gets status bar padding; AppActivity returns its title bar id here.
        return 0;
    }

    /**
     * 是否需要亮色状态栏
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * 是否支持AutoSize，默认支持
     */
    protected boolean isAutoSizeEnabled() {
        return true;
    }

    /**
     * 处理状态栏
     */
    private void applyStatusBarStyle() {
        View view = null;
        // 获取这个View的id
        if (getStatusBarViewId() != 0) {
            view = findViewById(getStatusBarViewId());
        }
        // Padding is applied only when the view exists and is visible at the moment this runs, so
        // a view shown later gets none.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // 透明状态栏
            StatusBarUtils.applyStatusBarDefault(this);
            StatusBarUtils.setStatusBarPadding(this, view);
        }
        // Applied independently of whether a status bar view was found.
        if (isLightStatusBar()) {
            // 修改通知栏字体颜色
            StatusBarUtils.setStatusBarDefault(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With isSupportSwipeBack() true the default back handling is never called; the key goes to
        // swipeBackHelper instead.
        if (isSupportSwipeBack()) {
            // 正在滑动返回的时候取消返回按钮事件
            if (swipeBackHelper.isSliding()) {
                return;
            }
            swipeBackHelper.backward();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 在初始化布局之前，要做一些预处理
     */
    protected void beforeInit() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化侧滑关闭
        initSwipeBack();
        // The helper is created before super.onCreate, so it exists for beforeInit and for the
        // forward animation.
        super.onCreate(savedInstanceState);
        beforeInit();
        if (isSupportSwipeBack()) {
            swipeBackHelper.executeForwardAnim();
        }
        // 设置当前的Activity为"活的"
        isAlive = true;
        // 将当前的Activity加入到栈中，即代表正在被使用的Activity堆栈
        ActivityStack.getInstance().add(this);
        // 初始化Activity的基础布局
        initLayout();
        // 绑定，这里采用ButterKnife绑定View实例
        butterKnifeUnbinder = ButterKnife.bind(this);
        // 初始化状态栏
        applyStatusBarStyle();
        // 初始化View的实例和状态
        initView();
        // 初始化控件的数据，并结合业务方法
        initData();
        // 初始化点击事件
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Clears isAlive, unbinds views and removes the activity from the stack, in that order,
        // after the platform teardown.
        super.onDestroy();
        // 标志当前的Activity不存活
        isAlive = false;
        // 去除ButterKnife的绑定
        butterKnifeUnbinder.unbind();
        // 去除加入的栈列表，不再认为它存活
        ActivityStack.getInstance().remove(this);
    }

    public final void runOnUiThreadIfAlive(Runnable action) {
        // Checked on the calling thread when the action is posted, not when it runs; the action is
        // dropped before onCreate and after onDestroy.
        if (!isAlive) {
            return;
        }
        runOnUiThread(action);
    }

    /**
     * 获取颜色资源
     */
    protected final int getColorCompat(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * 显示消息的Toast
     */
    public final void showToastRes(int id) {
        Toaster.showToast(this, id);
    }

    /**
     * 显示消息的Toast
     */
    public final void showToast2(String text) {
        // Empty text shows no toast.
        if (StringUtils.isEmpty(text))
            return;
        Toaster.showToast(this, text);
    }

    /** The name screens and their views call showToast2 by. */
    public void showToast(String text) {
        showToast2(text);
    }

    /**
     * Called from onCreate before views are bound; initView, initData and initListener follow, in
     * that order, after binding.
     */
    public abstract void initLayout();// 初始化布局文件

    public abstract void initView();// 初始化View

    public abstract void initData();//初始化数据

    public abstract void initListener();// 初始化监听器

}
