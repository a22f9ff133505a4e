/*
 * Work screen with three tabs, each backed by a fragment in R.id.work_frame. A RadioGroup built at
 * startup selects the tab, and showTab hides every fragment already created, then shows or lazily
 * adds the chosen one while updateTabBackground highlights the matching header text. currentTab is
 * the shared state: onCheckedChanged sets it, and the filter event handler reads it to choose
 * which fragment gets the payload. The current user's role decides whether the add icon appears or
 * the second tab is hidden.
 */
package com.meltevel.intellectualproperty.module.work;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.work.filtrate.FiltrateActivity;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class WorkInfoActivity extends AppActivity implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private MyWorkInfoFragment myWorkFragment;
    private OtherWorkInfoFragment otherWorkFragment;
    private MyAttemtionFragment myAttentionFragment;
    @BindView(R.id.title_radioGroup)
    RadioGroup tabRadioGroup;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.myAttention_text)
    TextView myAttention_text;
    /**
     * Array order fixes the tab index; positions 0, 1 and 2 match the cases in showTab and the
     * fragment choice in eventBus.
     */
    private static final String[] tabTitles = new String[]{"我的工作","派出工作","我的关注"};
    private int currentTab;
    /**
     * A new, empty WorkBean that the add action passes to the editing screen.
     */
    private WorkBean workBean = new WorkBean();
    private boolean restrictedRole;
    @Override
    public int getLayoutId() {
        return R.layout.activity_work_info;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.work_title));
        //部分角色进行限制
        UserBean currentUser = App.getInstance().getCurrentUser();
        // Roles 1, 2, 3 and 88 get the add icon, and every other role, including a null one, is
        // marked restricted. restrictedRole has to be set before initTabs reads it.
        if ("1".equals(currentUser.getPmRole()) || "2".equals(currentUser.getPmRole()) ||
                "3".equals(currentUser.getPmRole()) || "88".equals(currentUser.getPmRole())) {
            setTitleRightVisibility(View.VISIBLE);
            setTitleRightImage(R.mipmap.ic_toolbar_add);
        } else {
            restrictedRole = true;
        }
        initTabs();
        // showTab uses this manager, so it must be assigned before initData calls showTab.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void initData() {
        // currentTab starts at 0, so the first tab's fragment is created here.
        showTab(currentTab);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // The payload is cast to WorkBean. Tabs 0 and 2 reload with it, and any other index runs a
        // query on the dispatched-work fragment.
        if (event.getType() == Event.FILTARETE) {
            if (currentTab==0){
                myWorkFragment.reload((WorkBean) event.getPayload());
            }else if (currentTab==2){
                myAttentionFragment.reload((WorkBean) event.getPayload());
            }else {
                otherWorkFragment.queryWork((WorkBean) event.getPayload());
            }
        }
    }

    /**
     * 初始化tab内容
     */
    private void initTabs() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tabTitles.length; i++) {
            // attachToRoot is false and each button is added with addView, so child index equals
            // tab index.
            final RadioButton button =
                    (RadioButton) inflater.inflate(R.layout.radio_button_vouch, tabRadioGroup, false);
            button.setText(tabTitles[i]);
            tabRadioGroup.addView(button);
            //隐藏派出工作
            if (restrictedRole && i==1){
                button.setVisibility(View.INVISIBLE);
            }
        }
        // The first button is checked before the listener is attached, so this does not call
        // onCheckedChanged; initData shows tab 0 instead.
        if (tabTitles.length > 0) {
            ((RadioButton) tabRadioGroup.getChildAt(0)).setChecked(true);
        }
        tabRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Hides only fragments already created; fragments are kept after their first display and shown
     * again rather than recreated.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myWorkFragment != null) {
            transaction.hide(myWorkFragment);
        }
        if (otherWorkFragment != null) {
            transaction.hide(otherWorkFragment);
        }
        if (myAttentionFragment != null) {
            transaction.hide(myAttentionFragment);
        }
    }

    /**
     * 显示tab
     */
    private void showTab(int index) {
        //设置tab背景
        updateTabBackground(index);
        // Hiding and then showing in one transaction leaves only the chosen fragment visible. For
        // example, the first switch from tab 0 to tab 2 hides the work fragment and adds the
        // attention fragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                if (myWorkFragment == null) {
                    myWorkFragment = new MyWorkInfoFragment();
                    ft.add(R.id.work_frame, myWorkFragment);
                } else {
                    ft.show(myWorkFragment);
                }
                break;
            case 1:
                if (otherWorkFragment == null) {
                    otherWorkFragment = new OtherWorkInfoFragment();
                    ft.add(R.id.work_frame, otherWorkFragment);
                } else {
                    ft.show(otherWorkFragment);
                }
                break;
            case 2:
                if (myAttentionFragment == null) {
                    myAttentionFragment = new MyAttemtionFragment();
                    ft.add(R.id.work_frame, myAttentionFragment);
                } else {
                    ft.show(myAttentionFragment);
                }
                break;
        }
        ft.commit();
    }
    /**
     * Index 0 puts vouch_left_no on leftText, 2 puts it on myAttention_text, and any other value
     * puts it on rightText; the other two get vouch_left.
     */
    private void updateTabBackground(int index) {
        if (index==0){
            leftText.setBackgroundResource(R.drawable.vouch_left_no);
            rightText.setBackgroundResource(R.drawable.vouch_left);
            myAttention_text.setBackgroundResource(R.drawable.vouch_left);
        }else if(index==2){
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left);
            myAttention_text.setBackgroundResource(R.drawable.vouch_left_no);
        }else {
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left_no);
            myAttention_text.setBackgroundResource(R.drawable.vouch_left);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each index is written to currentTab and the loop stops at the first checked child, so
        // currentTab ends at that child's index. If none is checked it ends at the last index and
        // no tab is shown.
        int size = group.getChildCount();
        for (int i = 0; i < size; i++) {
            currentTab = i;
            RadioButton tv = (RadioButton) group.getChildAt(i);
            if (tv.isChecked()) {
                if (currentTab == 0) {
                    showTab(currentTab);

                } else {
                    showTab(currentTab);
                }
                break;
            }
        }
    }


    @OnClick({R.id.title_left_iv, R.id.title_right_iv, R.id.filtrate_but})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.title_right_iv:
                // Opens the editing screen by route, passing the empty workBean under the key
                // data.
                RouteRequest request = Router.build("activity://RedactWorkInfoActivity");
                request.withObject("data", workBean);
                request.open();
                break;
            case R.id.filtrate_but:
                // Opens the filter screen with a slide-in-from-right transition.
                Intent intent = new Intent(this, FiltrateActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_from_left);
                break;
        }
    }


}
