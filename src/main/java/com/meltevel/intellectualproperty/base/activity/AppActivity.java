/*
 * Wraps each screen's content in a shared title-bar layout and adds EventBus registration, a push
 * start call, a loading dialog and title centering. initLayout, called from
 * BaseAppActivity.onCreate, sets activity_base and inflates getLayoutId() into base_center_ll
 * before ButterKnife binds the title fields. This lets initView use those fields. This class's own
 * onCreate runs after that whole base sequence: it registers for events and schedules one layout
 * pass that sets the title margins. Title clicks pass through a fast-click filter to overridable
 * hooks, and posted events reach eventBus.
 */
package com.meltevel.intellectualproperty.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppActivity<E extends BaseEvent> extends BaseAppActivity implements View.OnClickListener {
    @BindView(com.meltevel.intellectualproperty.R.id.title_left_iv)
    ImageView mTitleLeftIv;

    @BindView(com.meltevel.intellectualproperty.R.id.close)
    public TextView mCloseText;

    @BindView(com.meltevel.intellectualproperty.R.id.title_center_tv)
    TextView mTitleCenterTv;

    @BindView(com.meltevel.intellectualproperty.R.id.title_right_iv)
    public ImageView mTitleRightIv;

    /**
     * Also assigned by hand in initLayout, because binding has not run yet at that point.
     */
    @BindView(R.id.base_center_ll)
    LinearLayout mBaseCenterLl;

    @BindView(com.meltevel.intellectualproperty.R.id.base_relative)
    RelativeLayout base_relative;

    @BindView(com.meltevel.intellectualproperty.R.id.title_right_tv)
    public TextView mTitleRightTv;

    @BindView(com.meltevel.intellectualproperty.R.id.titleCenterLayout)
    public LinearLayout mTitleCenterLayout; //中间

    @BindView(com.meltevel.intellectualproperty.R.id.titleRightLayout)
    public LinearLayout mTitleRightLayout; //右侧

    @BindView(R.id.base_layout)
    LinearLayout baseLayout;

    @BindView(com.meltevel.intellectualproperty.R.id.title_right_two_iv)
    ImageView mTitleRightTwoIv;

    /**
     * Created on the first showLoading12 call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getStatusBarViewId() {//用于设置沉浸式状态栏
        // The title bar gets the status bar padding, provided it is visible when
        // BaseAppActivity.onCreate styles the status bar.
        return com.meltevel.intellectualproperty.R.id.base_relative;
    }

    public abstract int getLayoutId(); // 内容布局文件

    @Override
    public void initLayout() {
        // Must run before ButterKnife.bind in the base onCreate, which looks up every title id in
        // this layout.
        setContentView(R.layout.activity_base);//基类的Activity

        mBaseCenterLl = (LinearLayout) findViewById(R.id.base_center_ll);

        // Inflated with a null parent, so the root's layout_* attributes are dropped and addView
        // gives it default LinearLayout parameters.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        mBaseCenterLl.addView(contentView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // By now initView, initData and initListener have run, so an event posted during those
        // hooks arrives before registration and is not delivered here.
        super.onCreate(savedInstanceState);

        PushAgent.getInstance(this).onAppStart();
        //注册到事件bus
        EventBus.getDefault().register(this);
        //让标题居中，左右边距与两侧控件宽度一致
        adjustTitleCenterMargin();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the base class unbinds the views and removes the activity
        // from the stack.
        dismissLoading();
        super.onDestroy();
        //取消事件注册
        EventBus.getDefault().unregister(this);
        //需要清理
        if(shouldReleaseOnDestroy()){
            // Runs only when a subclass returns true from shouldReleaseOnDestroy.
            ImageFileHelper.clear(this);
        }
    }

    /**
     * Does nothing if showLoading12 was never called.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        // The window token comes from the focused view, so with no focus there is nothing to hide.
        if (getCurrentFocus() == null)
            return;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void onTitleLeftClick() {
        // finish() also plays the swipe-back exit animation when swipe-back is supported.
        finish();
    }

    public void onTitleRightClick() {
    }

    public void onTitleRightTextClick() {
    }

    public void setTitleBarVisibility(int visibility) {
        // Status bar padding is decided once in onCreate, so changing visibility later does not
        // re-apply it.
        base_relative.setVisibility(visibility);
    }

    public void addTitleCenterView(int layoutId) {
        // Each call appends another view; earlier ones are never removed.
        View addView = LayoutInflater.from(this).inflate(layoutId, null);
        mTitleCenterLayout.addView(addView);
        mTitleCenterLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleText(String str) {
        // An empty string leaves the current title unchanged.
        if (mTitleCenterTv != null && !StringUtils.isEmpty(str)) {
            mTitleCenterTv.setText(str);
        }
    }

    public void setCloseVisible(boolean visible){
        mCloseText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleLeftVisibility(int visibility) {
        mTitleLeftIv.setVisibility(visibility);
    }

    public void setTitleRightImage(int drawableId) {
        mTitleRightIv.setImageResource(drawableId);
    }

    public void setTitleRightPadding(int left, int top, int right, int bottom) {
        mTitleRightIv.setPadding(left, top, right, bottom);
    }

    public void setTitleRightVisibility(int visibility) {
        mTitleRightIv.setVisibility(visibility);
    }

    public void addTitleRightView(int layoutId) { // 用于对扩展title进行添加View
        View addView = LayoutInflater.from(this).inflate(layoutId, null);
        // Views added after the first layout pass do not update the title margins, because
        // adjustTitleCenterMargin measures only once.
        mTitleRightLayout.addView(addView);
        mTitleRightLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({com.meltevel.intellectualproperty.R.id.title_left_iv, com.meltevel.intellectualproperty.R.id.title_right_iv, com.meltevel.intellectualproperty.R.id.title_right_tv})
    @Override
    public void onClick(View v) {
        // A click that DelayedTaskManager.isFastClick() reports as too quick is dropped for all
        // three title buttons.
        if (DelayedTaskManager.isFastClick()) {
            // 快速点击的情况
            return;
        }
        switch (v.getId()) {
            case com.meltevel.intellectualproperty.R.id.title_left_iv: // 点击左上角返回
                onTitleLeftClick();
                break;
            case com.meltevel.intellectualproperty.R.id.title_right_iv: // 点击右上角图标
                onTitleRightClick();
                break;
            case com.meltevel.intellectualproperty.R.id.title_right_tv:
                onTitleRightTextClick();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(E event) {
        eventBus(event);
    }

    protected void eventBus(E event) {
    }

    /**
     * 销毁时是否需要资源回收
     * */
    protected boolean shouldReleaseOnDestroy(){
        return false;
    }

    public void setTitleRightLayoutVisible(boolean visible) {
        mTitleRightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleRightText(String text) {
        // Shows the text view only for non-empty text and never hides it again.
        if(mTitleRightTv != null && !StringUtils.isEmpty(text)){
            mTitleRightTv.setText(text);
            mTitleRightTv.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading12(String msg) {
        if (loadingDialog == null) {
            // Repeated calls reuse the same dialog, replacing its message and calling show again.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    private void adjustTitleCenterMargin(){
        mTitleRightLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the margins are set on the first layout
                // pass only.
                mTitleRightLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleCenterTv.getLayoutParams();
                // With a 48px left icon and a 96px right layout, the margins become 48 and 96,
                // which centres the title between the two sides.
                layoutParams.leftMargin = mTitleLeftIv.getWidth();
                layoutParams.rightMargin = mTitleRightLayout.getWidth();
                mTitleCenterTv.setLayoutParams(layoutParams);
            }
        });
    }
}
