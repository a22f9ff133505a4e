/*
 * Hosts the repair-record screen: two tabs, each a lazily created RepairFragment, plus a category
 * spinner and three category text views that broadcast the chosen category over EventBus and save
 * it under the "repair_type" preference. The title-bar menu opens a popup whose entries depend on
 * whether the current user is an admin. Its date filter opens a second popup whose start and end
 * views launch a TimePickerPopup through DateSelectListener, which fills searchParams via
 * DateSetRunnable. The search button checks that range and posts it as event 5. initView must run
 * before initData, because showTab uses the FragmentManager that initView stores.
 */
package com.meltevel.intellectualproperty.module.work;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
 * The instance is the listener for the tab RadioGroup, for both popups it builds and for the menu
 * items, so all those callbacks arrive here.
 */
public class RepairInfoActivity1 extends AppActivity implements RadioGroup.OnCheckedChangeListener,
        CustomPopupWindow.OnShowListener, RecyclerAdapter.OnRecyclerItemClickListener {
    String tag = RepairInfoActivity.class.getSimpleName();

    @BindView(R.id.title_radioGroup)
    RadioGroup tabRadioGroup;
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
    @BindView(R.id.base_relative)
    RelativeLayout baseLayout;
    @BindView(R.id.sp_repair)
    Spinner sp_repair;
    @BindView(R.id.title_center_tv)
    TextView title_center_tv;

    private CustomPopupWindow moreMenuPopup,searchPopup;

    private static final String[] tabTitles = {"进行中", "已完成"};
    private RepairFragment homeFragment;
    private RepairFragment publicFragment;
    private FragmentManager fragmentManager;
    private int currentTab;

    private int repairType;
    WindowManager.LayoutParams windowParams;

    /**
     * Filter range that DateSetRunnable writes its start and end timestamps into; it lives as long
     * as the activity, so a range picked earlier stays set when the search popup is reopened.
     */
    WorkBean searchParams = new WorkBean();
    /**
     * Skips the first spinner selection callback, which the Spinner delivers on its initial layout
     * rather than from a user pick, so startup does not broadcast a category event.
     */
    private boolean ignoreSpinnerSelect = true;
    /**
     * Assigned in onShow when the search popup appears; DateSetRunnable returns early while they
     * are still null.
     */
    TextView startDateView = null;
    TextView endDateView = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaints_info;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.work_add50));
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.down);
        // A missing or empty "type" extra resets the stored category to 0; otherwise the extra
        // must be a decimal integer, or parseInt throws NumberFormatException, and it also
        // preselects that spinner row.
        if(getIntent()==null||getIntent().getStringExtra("type")==null||getIntent().getStringExtra("type").equals("")){
            GuardPrefs.putInt(getApplicationContext(), "repair_type", 0);
        }else{
            int type = Integer.parseInt(getIntent().getStringExtra("type"));
            GuardPrefs.putInt(getApplicationContext(), "repair_type", type);
            sp_repair.setSelection(type);
        }

        // The first category view is highlighted whatever the type extra was.
        updateTitleColor(0);

        UserBean userBean = App.getInstance().getCurrentUser();
        String pmRole = userBean.getPmRole();
        if ("1".equals(pmRole) || "2".equals(pmRole) || "3".equals(pmRole)) {
        }else if("88".equals(pmRole)){
        }
        title_center_tv.setVisibility(View.GONE);
        sp_repair.setVisibility(View.VISIBLE);
        // Spinner rows map to event codes and stored types: row 0 posts 0 and stores 0, row 1
        // posts 2 and stores 1, row 2 posts 1 and stores 2, row 3 stores 3 and posts -1. The
        // category text views in onClick use the same pairing; other rows only recolor the text.
        sp_repair.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                if(ignoreSpinnerSelect){
                    ignoreSpinnerSelect = false;
                    return;
                }
                if(i==0){
                    EventBus.getDefault().post(new DataEvent(0));
                    GuardPrefs.putInt(getApplicationContext(), "repair_type", 0);
                }else if(i==1){
                    EventBus.getDefault().post(new DataEvent(2));
                    GuardPrefs.putInt(getApplicationContext(), "repair_type", 1);
                }else if(i==2){
                    EventBus.getDefault().post(new DataEvent(1));
                    GuardPrefs.putInt(getApplicationContext(), "repair_type", 2);
                }else if(i==3){
                    GuardPrefs.putInt(getApplicationContext(), "repair_type", 3);
                    EventBus.getDefault().post(new DataEvent(-1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Adds the radio buttons and checks the first before the listener is registered, so no tab
        // is shown from here; initData shows it.
        initTabs();

        // Must be set before showTab runs, which happens in initData and in onCheckedChanged.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void initData() {
       // currentTab is still 0 here, so the first tab's fragment is created and added.
       showTab(currentTab);
       SystemUtils.getUsedMemory();
       SystemUtils.getAvailableMemory(getApplicationContext());
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.title_right_iv,R.id.tv_main_homeThings,R.id.tv_main_complainThings,R.id.tv_main_publicThings})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.title_right_iv:
                //触发右上角弹窗
                if (moreMenuPopup != null && moreMenuPopup.isShowing())
                    return;
                // A fresh popup is built on each open, and a popup that is already showing is left
                // as is; onShow fills its list and routes item taps to onItemClick.
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down);
                builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                moreMenuPopup = builder.build();
                moreMenuPopup.showAsDropDown(v);
                break;
            case R.id.tv_main_homeThings:
                // Each category view reads the stored type and only posts an event, stores the new
                // type and recolors when it differs, so tapping the active category does nothing.
                // For tv_main_homeThings the type, event code and color index are all 0.
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type",0);
                if(repairType!=0){
                    EventBus.getDefault().post(new DataEvent(0));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type",0);
                    updateTitleColor(0);
                }
                break;
            case R.id.tv_main_publicThings:
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type",0);
                // For tv_main_publicThings the stored type is 2, the event code 1 and the color
                // index 1.
                if(repairType!=2){
                    EventBus.getDefault().post(new DataEvent(1));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type",2);
                    updateTitleColor(1);
                }
                break;
            case R.id.tv_main_complainThings:
                repairType = GuardPrefs.getIntWithDefault(getApplicationContext(),"repair_type",0);
                // For tv_main_complainThings the stored type is 1, the event code 2 and the color
                // index 2.
                if(repairType!=1){
                    EventBus.getDefault().post(new DataEvent(2));
                    GuardPrefs.putInt(getApplicationContext(),"repair_type",1);
                    updateTitleColor(2);
                }
                break;
        }
    }

    /**
     * Switches tabs in one transaction: every existing fragment is hidden, then the chosen one is
     * added on its first visit, or shown again with a DataEvent(4) broadcast on later visits. The
     * index is saved under TAB_KEY before commit; an index other than 0 or 1 only hides both
     * fragments.
     */
    private void showTab(int tabIndex) {
        updateTabBackground(tabIndex);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (tabIndex) {
            case 0:
                GuardPrefs.putInt(getApplicationContext(), "TAB_KEY", 0);
                if (homeFragment == null) {
                    homeFragment = new RepairFragment();
                    ft.add(R.id.work_frame, homeFragment);
                } else {
                    ft.show(homeFragment);
                    EventBus.getDefault().post(new DataEvent(4));
                }
                break;
            case 1:
                GuardPrefs.putInt(getApplicationContext(), "TAB_KEY", 1);
                if (publicFragment == null) {
                    publicFragment = new RepairFragment();
                    ft.add(R.id.work_frame, publicFragment);
                } else {
                    ft.show(publicFragment);
                    EventBus.getDefault().post(new DataEvent(4));
                }
                break;
            default:
                break;
        }
        ft.commit();
    }
    /**
     * The code, 3 for start or 4 for end, travels through DateSelectListener to DateSetRunnable;
     * the view only anchors showAtLocation.
     */
    private void showDatePicker(int code,View view) {
        PopupWindow windowDate = new TimePickerPopup(getApplicationContext(),new DateSelectListener(RepairInfoActivity1.this,code),false);
        windowDate.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity window to 0.7 alpha while the picker is open; the dismiss listener
        // resets it to 1 however the picker is closed.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        this.getWindow().setAttributes(windowParams);
        windowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }
    /**
     * Index 0 puts vouch_left_no on the left label, index 2 puts vouch_left on both, and any other
     * index puts vouch_left_no on the right label; with two tabs, showTab only passes 0 or 1.
     */
    private void updateTabBackground(int position) {
        if (position == 0) {
            leftText.setBackgroundResource(R.drawable.vouch_left_no);
            rightText.setBackgroundResource(R.drawable.vouch_left);
        } else if (position == 2) {
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left);
        } else {
            leftText.setBackgroundResource(R.drawable.vouch_left);
            rightText.setBackgroundResource(R.drawable.vouch_left_no);
        }

    }
    /**
     * One RadioButton is inflated per tabTitles entry, so a tab's index equals its child index,
     * which onCheckedChanged relies on.
     */
    private void initTabs() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < tabTitles.length; i++) {
            RadioButton rButton = (RadioButton) mInflater.inflate(R.layout.radio_button_vouch, tabRadioGroup, false);
            rButton.setText(tabTitles[i]);
            tabRadioGroup.addView(rButton);
        }
        if(tabTitles.length>0){
            RadioButton rb = (RadioButton) tabRadioGroup.getChildAt(0);
            rb.setChecked(true);
        }
        tabRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Scans the children for the checked button instead of using the id argument, writing each
        // index into currentTab on the way; if no child is checked, currentTab ends at the last
        // index and no tab is shown.
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            currentTab = j;
            RadioButton rb = (RadioButton) radioGroup.getChildAt(currentTab);
            if (rb.isChecked()) {
                if (currentTab == 0) {
                    showTab(currentTab);
                } else {
                    showTab(currentTab);
                }
                break;
            }
        }
    }

    /**
     * Only fragments already created are hidden, so the first call, before any exist, adds nothing
     * to the transaction.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (publicFragment != null) {
            ft.hide(publicFragment);
        }

    }

    /**
     * Colors one category view blue and the others black: 0 picks mainHomeThings, 1 picks
     * mainPublicThings, any other value picks mainComplainThings.
     */
    private void updateTitleColor(int position) {
        if (position == 0) {
            mainHomeThings.setTextColor(getResources().getColor(R.color.blue));
            mainPublicThings.setTextColor(getResources().getColor(R.color.black));
            mainComplainThings.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 1) {
            mainHomeThings.setTextColor(getResources().getColor(R.color.black));
            mainPublicThings.setTextColor(getResources().getColor(R.color.blue));
            mainComplainThings.setTextColor(getResources().getColor(R.color.black));
        } else {
            mainHomeThings.setTextColor(getResources().getColor(R.color.black));
            mainPublicThings.setTextColor(getResources().getColor(R.color.black));
            mainComplainThings.setTextColor(getResources().getColor(R.color.blue));
        }

    }
    /**
     * Positions follow the list built in onShow, where admins get an extra first entry. For an
     * admin, 0 posts DataEvent(3), 1 opens PropertyNewsPActivity and 2 opens the search popup; for
     * other users, 0 opens that activity and 1 the search popup. The menu is dismissed first
     * either way.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (null != moreMenuPopup) {
            moreMenuPopup.dismiss();
        }
        if(App.getInstance().getCurrentUser().getIsAdmin().equals("1")){
            if(position==0){
                EventBus.getDefault().post(new DataEvent(3));
                LogUtil.error("我处理的 ------------------------> " );
            }else if(position==1){
                startActivity(new Intent(RepairInfoActivity1.this, PropertyNewsPActivity.class));
            }else if(position==2){
                LogUtil.error("筛选 ------------------------> " );
                if (searchPopup != null && searchPopup.isShowing())
                    return;
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down_search);
                builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                searchPopup = builder.build();
                // Anchored under baseLayout with this activity as show listener, so onShow wires
                // the popup's date views and search button.
                searchPopup.showAsDropDown(baseLayout);
            }
        }else{
            if(position==0){
                startActivity(new Intent(RepairInfoActivity1.this, PropertyNewsPActivity.class));
            }else if(position==1){
                LogUtil.error("筛选 ------------------------> " );
                if (searchPopup != null && searchPopup.isShowing())
                    return;
                CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
                builder.setLayoutRes(R.layout.popup_down_search);
                builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                builder.setAnimationStyle(R.style.AnimDown);
                builder.setOnShowListener(this);
                builder.setCancelable(true);
                searchPopup = builder.build();
                searchPopup.showAsDropDown(baseLayout);
            }
        }

    }

    @Override
    public void onShow(View contentView, int layoutRes) {
        // Called with each popup's content view once it is shown; the layout resource tells which
        // popup it is.
        switch (layoutRes) {
            case R.layout.popup_down:
                //右上角弹窗
                RecyclerView recycleView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
                recycleView.setLayoutManager(new GridLayoutManager(this, 1));
                List<String> dataList = new ArrayList<>();
                // The admin-only entry shifts the others down by one, which onItemClick mirrors.
                if(App.getInstance().getCurrentUser().getIsAdmin().equals("1"))
                    dataList.add("我处理的");
                dataList.add("新增报事");
                dataList.add("日期筛选");
                RecyclerAdapter<String> adapter = new PopupAdapter(this, dataList, R.layout.popup_item);
                recycleView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
                break;
            case R.layout.popup_down_search:
                //筛选
               startDateView = (TextView) contentView.findViewById(R.id.tv_start_date);
                endDateView = (TextView) contentView.findViewById(R.id.tv_over_date);
                RelativeLayout searchLook = (RelativeLayout) contentView.findViewById(R.id.search_rl);
                // Codes 3 and 4 select start and end in DateSetRunnable; mainHomeThings only
                // anchors the picker window.
                startDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(3,mainHomeThings);
                    }
                });
                endDateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDatePicker(4,mainHomeThings);
                    }
                });
                searchLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both ends must be positive and start strictly before end.
                        // DateSetRunnable stores start at 00:00:00 and end at 23:59:59 of their
                        // days, so picking the same day for both passes, while an end day earlier
                        // than the start day fails.
                        long start = searchParams.getStartTime();
                        long end = searchParams.getOverTime();
                        if (start > 0 && end > 0) {
                            if (start >= end) {
                                showToast2("开始时间不能大于结束时间");
                                return;
                            }
                            // The shared searchParams object itself is posted with event code 5.
                            EventBus.getDefault().post(new DataEvent(5,searchParams));

                        } else
                            showToast2("请选择时间");
                    }
                });
                break;
        }
    }
}
