/*
 * Hosts the repair list screen. Two radio tabs, 进行中 and 已完成, are each backed by a RepairFragment
 * in work_frame, and one transaction hides both and then shows or adds the chosen one. Three
 * category text views and a dropdown menu reach the fragments only through EventBus DataEvent
 * codes: 0, 1 and 2 for categories, 3 for the admin 我处理的 item, 4 when an already added tab is
 * shown again, and 5 with the filter for a date search. The chosen tab and category are also
 * written to GuardPrefs under TAB_KEY and repair_type. The date range lives in the shared filter
 * bean, which DateUpdateTask fills through startDateView and endDateView once the search popup
 * binds them.
 */
package com.meltevel.intellectualproperty.module.work;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.event.DataEvent;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;
import com.meltevel.intellectualproperty.utils.CustomPopupWindow;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *                  投诉信息界面
 */
public class RepairInfoActivity extends AppActivity implements RadioGroup.OnCheckedChangeListener, CustomPopupWindow.OnShowListener,RecyclerAdapter.OnRecyclerItemClickListener{
    /**
     * Log tag, also read by DateUpdateTask.
     */
    String tag = RepairInfoActivity.class.getSimpleName();

    @BindView(R.id.title_radioGroup)
    RadioGroup tabRadioGroup;

    private FragmentManager fragmentManager;
    private RepairFragment homeFragment;
    private RepairFragment publicFragment;
    /**
     * One radio button is inflated per entry; index 0 maps to homeFragment and index 1 to
     * publicFragment in switchTab.
     */
    private static final String[] tabTitles = {"进行中", "已完成"};
    /**
     * Index of the checked radio button; it starts at 0, so initData opens the first tab.
     */
    private int currentTab;

    @BindView(R.id.base_relative)
    RelativeLayout baseLayout;

    private CustomPopupWindow menuPopup;
    private CustomPopupWindow searchPopup;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.tv_main_homeThings)
    TextView mainHomeThings;
    @BindView(R.id.tv_main_publicThings)
    TextView mainPublicThings;
    @BindView(R.id.tv_main_complainThings)
    TextView mainComplainThings;


    /**
     * Shared with DateUpdateTask, which sets its start and over times; the filtrate button refuses
     * to search while either is not positive.
     */
    WorkBean filter = new WorkBean();
    /**
     * Bound in onShow for the search popup and null until then; DateUpdateTask skips its update
     * while the matching view is null.
     */
    TextView startDateView = null;
    TextView endDateView = null;
    /**
     * Used to dim the window to 0.7 alpha while a time picker is open and to restore it to 1 on
     * dismiss.
     */
    WindowManager.LayoutParams windowParams;
    private int repairType;


    /**
     * Position 0 gives the left text vouch_left_no and the right one vouch_left; position 2 gives
     * both vouch_left; any other position, such as 1, swaps the first case.
     */
    private void setTabBackground(int position){
        if(position==0){
            leftText.setBackgroundResource(R.drawable.vouch_left_no);
            rightText.setBackgroundResource(R.drawable.vouch_left);
        }else if (position==2){
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left);
        }else {
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left_no);
        }
    }

    /**
     * The first button is checked before the listener is attached, so that check does not call
     * switchTab; initData makes the first switch instead.
     */
    private void initTabs(){
        LayoutInflater inflater = LayoutInflater.from(this);
        for(int i=0;i<tabTitles.length;i++){
            RadioButton tabButton = (RadioButton) inflater.inflate(R.layout.radio_button_vouch, tabRadioGroup,false);
            tabButton.setText(tabTitles[i]);
            tabRadioGroup.addView(tabButton);
        }

        if(tabTitles.length > 0){
            ((RadioButton)tabRadioGroup.getChildAt(0)).setChecked(true);
        }

        tabRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Hides every fragment created so far, so the one shown or added afterwards in the same
     * transaction is the only one visible.
     */
    private void hideFragments(FragmentTransaction ft){
        if(homeFragment != null)ft.hide(homeFragment);
        if(publicFragment != null)ft.hide(publicFragment);

    }

    /**
     * Index 0 turns the home text blue, 1 the public text and any other index the complaint text;
     * the other two turn black.
     */
    private void updateTabColors(int which){
        if (which==0){
            mainHomeThings.setTextColor(getResources().getColor(R.color.blue));
            mainPublicThings.setTextColor(getResources().getColor(R.color.black));
            mainComplainThings.setTextColor(getResources().getColor(R.color.black));

        }else if(which==1){
            mainHomeThings.setTextColor(getResources().getColor(R.color.black));
            mainPublicThings.setTextColor(getResources().getColor(R.color.blue));
            mainComplainThings.setTextColor(getResources().getColor(R.color.black));

        }else {
            mainHomeThings.setTextColor(getResources().getColor(R.color.black));
            mainPublicThings.setTextColor(getResources().getColor(R.color.black));
            mainComplainThings.setTextColor(getResources().getColor(R.color.blue));

        }
    }

    /**
     * 根据标签转换Fragment
     * @param position 模块下切换菜单
     */
    private void switchTab(int position){

        setTabBackground(position);
        // Hiding and then showing or adding share one transaction, so the swap is applied by the
        // single commit at the end.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch(position){
            case 1:
                // Stores the tab index so other code can read which list is open.
                GuardPrefs.putInt(getApplicationContext(),"TAB_KEY",1);
                // On the first visit the fragment is only added. Later visits show it and pass
                // DataEvent(4) to EventBus.getDefault().post, which a newly added fragment never gets here.
                if(publicFragment == null){
                    publicFragment = new RepairFragment();
                    ft.add(R.id.work_frame,publicFragment);
                }else{
                    ft.show(publicFragment);
                    EventBus.getDefault().post(new DataEvent(4));
                }
                break;
            case 0:
                GuardPrefs.putInt(getApplicationContext(),"TAB_KEY",0);
                if(homeFragment == null){
                    homeFragment = new RepairFragment();
                    ft.add(R.id.work_frame,homeFragment);
                }else{
                    ft.show(homeFragment);
                    EventBus.getDefault().post(new DataEvent(4));
                }
                break;
        }

        ft.commit();
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.tv_main_homeThings, R.id.title_right_iv, R.id.tv_main_complainThings,R.id.tv_main_publicThings})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;

            case R.id.tv_main_homeThings:
                // repair_type stores 0 for home, 2 for public and 1 for complaint, while the
                // DataEvent codes and colour indices run 0, 1 and 2 in the order home, public,
                // complaint. Clicking the category that is already selected posts nothing.
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type", 0);
                if (repairType != 0) {
                    EventBus.getDefault().post(new DataEvent(0));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type", 0);
                    updateTabColors(0);
                }
                break;

            case R.id.tv_main_publicThings:
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type", 0);
                if (repairType != 2) {
                    EventBus.getDefault().post(new DataEvent(1));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type", 2);
                    updateTabColors(1);
                }
                break;

            case R.id.tv_main_complainThings:
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type", 0);
                if (repairType != 1) {
                    EventBus.getDefault().post(new DataEvent(2));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type", 1);
                    updateTabColors(2);
                }
                break;

            case R.id.title_right_iv:
                // A tap while the menu is open does nothing, so popups do not stack.
                if (menuPopup != null && menuPopup.isShowing()) return;
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down);
                builder.setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                // The popup's content is filled in onShow once it appears, keyed by its layout id.
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                menuPopup = builder.build();
                menuPopup.showAsDropDown(v);
                break;

        }

    }



    @Override
    public void initData() {
        // Opens tab 0, since currentTab is still 0 here; fragmentManager must already have been
        // set by initView.
        switchTab(currentTab);
        SystemUtils.getUsedMemory();
        SystemUtils.getAvailableMemory(getApplicationContext());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.work_add50));
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.down);
        // Resets the category to home each time the view is built, so the stored repair_type
        // matches the blue home text set next.
        GuardPrefs.putInt(getApplicationContext(),"repair_type", 0);
        updateTabColors(0);
        UserBean mUserBean = App.getInstance().getCurrentUser();

        if ("1".equals(mUserBean.getPmRole()) || "2".equals(mUserBean.getPmRole())){
        }else if ("3".equals(mUserBean.getPmRole())){
        }else if ("88".equals(mUserBean.getPmRole())){
        }
        initTabs();
        // Required before any switchTab call, since switchTab begins its transaction on this
        // manager.
        fragmentManager = getFragmentManager();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaints_info;
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the index of the checked child rather than mapping checkedId. If no child is
        // checked, the loop ends with currentTab at the last index and switches nothing.
        int count = group.getChildCount();
        for(int i=0;i<count;i++){
            currentTab=i;
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if(rb.isChecked()){
                if(i==0){
                    switchTab(currentTab);
                }else{
                    switchTab(currentTab);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions follow the list built in onShow, where admins get an extra first item, 我处理的.
        // For admins, 新增报事 is therefore at position 1 and 日期筛选 at 2, against 0 and 1 for other
        // users.
        if (menuPopup != null) menuPopup.dismiss();
        if (App.getInstance().getCurrentUser().getIsAdmin().equals("1")){

            if (position == 0) {
                // Code 3 is posted for the admin 我处理的 item.
                EventBus.getDefault().post(new DataEvent(3));
                LogUtil.error("我处理的 ------------------------> ");
            }else if (position == 1) {
                startActivity(new Intent(this, PropertyNewsPActivity.class));
            } else if (position == 2) {
                LogUtil.error("筛选 ------------------------> ");
                // The search popup is built anew on each open, and its onShow rebinds
                // startDateView and endDateView to the new views.
                if (searchPopup != null && searchPopup.isShowing()) return;
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down_search);
                builder.setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                searchPopup = builder.build();
                // Drops down below the base layout rather than below the clicked item.
                searchPopup.showAsDropDown(baseLayout);
            }
        }else {
            if (position == 0) {
                startActivity(new Intent(this, PropertyNewsPActivity.class));
            } else if (position == 1) {
                LogUtil.error("筛选 ------------------------> ");
                if (searchPopup != null && searchPopup.isShowing()) return;
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down_search);
                builder.setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                searchPopup = builder.build();
                searchPopup.showAsDropDown(baseLayout);
            }
        }


    }

    @Override
    public void onShow(View contentView, int layoutId) {
        // Called when either popup appears; it fills the content for the popup's layout id.
        switch (layoutId) {
            case R.layout.popup_down: {
                RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                // The order of this list sets the positions that onItemClick receives.
                List<String> mList = new ArrayList<>();
                if (App.getInstance().getCurrentUser().getIsAdmin().equals("1")){
                    mList.add("我处理的");
                }
                mList.add("新增报事");
                mList.add("日期筛选");


                RecyclerAdapter<String> mAdapter = new PopupAdapter(this, mList, R.layout.popup_item);
                mRecyclerView.setAdapter(mAdapter);
                // Item clicks come back to onItemClick with the index into mList.
                mAdapter.setOnItemClickListener(this);
                break;
            }
            case R.layout.popup_down_search: {
                // These fields stay pointed at the latest search popup's views, and DateUpdateTask
                // writes to them.
                startDateView = (TextView) contentView.findViewById(R.id.tv_start_date);
                endDateView = (TextView) contentView.findViewById(R.id.tv_over_date);
                ImageView filtrate = (ImageView) contentView.findViewById(R.id.iv_filtrate_but);
                startDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 selects the start field; mainHomeThings only anchors the picker,
                        // which is placed at the bottom centre.
                        showDatePopup(3, mainHomeThings);
                    }
                });

                endDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePopup(4, mainHomeThings);
                    }
                });

                filtrate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both bounds must be set and the start must be strictly earlier. For
                        // example, a start at midnight of one day and an end at 23:59:59 of an
                        // earlier day is rejected.
                        long startTime = filter.getStartTime();
                        long overTime = filter.getOverTime();
                        if (startTime <= 0 || overTime <= 0) {
                            showToast2("请选择时间");
                            return;
                        }
                        if(startTime >= overTime) {
                            showToast2("开始时间不能大于结束时间");
                            return;
                        }
                        // Code 5 carries the filter bean itself, so receivers get the same object
                        // that the pickers keep updating.
                        EventBus.getDefault().post(new DataEvent(5, filter));
                    }
                });
                break;
            }
            default:
                break;
        }

    }

    /**
     * 设置日期范围
     * @param type 3 开始日期，4 结束日期
     */
    private void showDatePopup(int type,View v) {
        // The callback carries this activity and the type through to DateUpdateTask, which applies
        // the picked value.
        PopupWindow popup = new TimePickerPopup(getApplicationContext(), new DateSelectCallback(this,type),false);
        popup.showAtLocation(v, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity behind the picker; the dismiss listener below restores full opacity.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

}
