/*
 * Hosts visitor registration. It loads the visitor configuration for the current user's punitId,
 * then builds one tab per VisitorRegisterTypeEm, each an AddVisitorFragment whose arguments carry
 * the punitId, its type and the config. submitVisitor forwards a filled form to
 * VisitorRegisterPresenter. showRegisterResult posts a list-refresh event, opens the result page
 * and closes this screen. While the config loads, a dot progress bar replaces the content. If
 * loading fails, the content stays hidden.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordResult;
import com.meltevel.intellectualproperty.em.visitor.VisitorRegisterTypeEm;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRegisterPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRegisterView;
import com.meltevel.intellectualproperty.module.visitor.fragment.AddVisitorFragment;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorRegisterPresenterImpl;
import com.meltevel.widget.progress.DotProgressBar;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加访客登记界面
 */
public class AddVisitorActivity extends AppActivity implements VisitorRegisterView {

    @BindView(R.id.tabRegisterType)
    SmartTabLayout tabRegisterType;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Read once from the current user and used both for the config request and in every tab's
     * fragment arguments.
     */
    private String punitId;
    private boolean showRecord;
    /**
     * Null until showVisitorConfig runs; setupPager reads it, so the pager can only be built after
     * the config arrives.
     */
    private VisitorConfig visitorConfig;
    private VisitorRegisterPresenter presenter;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_add;
    }

    @Override
    public void initData() {
        // The showRecord extra, false when absent, decides whether the "访客记录" title button is
        // visible.
        showRecord = getIntent().getBooleanExtra("showRecord", false);
        setTitleRightLayoutVisible(showRecord);
        punitId = App.getInstance().getCurrentUser().getPunitId();
        presenter = new VisitorRegisterPresenterImpl(this);
        // The loading state is shown before the request, so the container is invisible until
        // either a config or an error arrives.
        showConfigLoading();
        presenter.loadVisitorConfig(punitId);
    }

    @Override
    public void initView() {
        setTitleText("访客登记");

        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView info = mTitleRightLayout.findViewById(R.id.info);
        info.setText("访客记录");
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //访客登记记录
                lib.router.core.api.request.RouteRequest recordListR = lib.router.core.api.Router.build("activity://VisitorRecordListActivity");
                // The record list is opened with showRecord set to FALSE.
                recordListR.withSerializable("showRecord", Boolean.FALSE);
                recordListR.open();
            }
        });
    }

    /**
     * 显示访客登记配置
     * @param config   访客登记配置
     */
    @Override
    public void showVisitorConfig(VisitorConfig config) {
        // Stored before setupPager because the fragment arguments are built from this field.
        visitorConfig = config;
        setupPager();
        hideLoading();
    }

    public void showConfigLoading() {
        progressMain.setVisibility(View.VISIBLE);
        progressMain.startProgress();
        // INVISIBLE keeps the container's layout space while the progress bar is shown.
        llContainer.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        llContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showConfigError(String msg) {
        // Unlike hideLoading, the container is left INVISIBLE here, so after a failed config load
        // no form is shown.
        showToast2(msg);
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        llContainer.setVisibility(View.INVISIBLE);
    }

    private void setupPager() {
        getActivity();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // Tabs follow the enum's declaration order, so tab i corresponds to
        // VisitorRegisterTypeEm.values()[i].
        for (VisitorRegisterTypeEm em : VisitorRegisterTypeEm.values()) {
            creator.add(em.getLabel(), AddVisitorFragment.class, AddVisitorFragment.createArguments(punitId, em, visitorConfig));
        }
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        tabRegisterType.setViewPager(viewPager);
        // Tab clicks switch the ViewPager page explicitly.
        tabRegisterType.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change restyles all tabs so only the new page's tab looks selected.
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first page is selected and styled directly, so the first tab is highlighted from the
        // start without waiting for a page-change callback.
        viewPager.setCurrentItem(0);
        updateTabColors(0);
    }

    /**
     * 修改样式 加粗选中
     * @param position   选中position
     */
    private void updateTabColors(int position) {
        // Restyles every tab on each call: the selected one gets fake bold and colorPrimary, the
        // others plain text and item_label. For example, with three tabs and position 1, only tab
        // 1 is bold. The cast requires each tab view to be a TextView.
        for (int i=0;i<pagerAdapter.getCount();i++) {
            TextView tv = (TextView) (tabRegisterType.getTabAt(i));
            tv.getPaint().setFakeBoldText((i == position));
            getActivity();
            int textColor = ContextCompat.getColor(this, i == position ? R.color.colorPrimary : R.color.item_label);
            tv.setTextColor(textColor);
        }
    }

    /**
     * 提交访客登记
     * @param type   登记类型
     * @param visitorName   访客姓名
     * @param visitorTel    访客电话
     * @param carPlate    车牌号
     * @param startDate    开始时间
     * @param timeFrame    限制时间段
     * @param endDate    结束日期
     * @param personCount    人数
     * @param houseId    房屋id
     * @param remark    备注
     * @param validType    有效期
     * @param isOutConfirm    离场确认
     * @param authList    权限列表
     * @param photo    人脸照片
     */
    public void submitVisitor(VisitorRegisterTypeEm type, String visitorName, String visitorTel, String carPlate, String startDate, int timeFrame,
                              String endDate, int personCount, String houseId, String remark, int validType, boolean isOutConfirm, List<AuthBean> authList, File photo) {
        // All arguments pass to the presenter unchanged and in the same order; this method adds no
        // checks of its own.
        presenter.submitVisitorRegister(type, visitorName, visitorTel, carPlate, startDate, timeFrame, endDate, personCount, houseId, remark, validType, isOutConfirm, authList, photo);
    }

    @Override
    public void showRegisterResult(String carPlate, String visitorTel, VisitorRecordResult result) {
        //通知访客记录列表刷新
        EventBus.getDefault().post(new BaseEvent(Event.VISITOR_LIST_REFRESH));

        // The result is completed before being sent as the "data" extra: showRecord false, plate
        // and mobile from the submitted form, and the current user's punitName.
        result.setShowRecord(false);
        result.setCarPlate(carPlate);
        result.setMobile(visitorTel);
        //此处存放小区名称
        result.setPunitName(App.getInstance().getCurrentUser().getPunitName());
        lib.router.core.api.request.RouteRequest recordListR = lib.router.core.api.Router.build("activity://VisitorRecordResultActivity");
        recordListR.withSerializable("data", result);
        recordListR.open();
        // Finishing removes the form, so Back from the result page does not return to it.
        finish();
    }

    @Override
    public void showRegisterError(String msg) {
        showToast2(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so this assumes initData has run.
        presenter.onDestroy();
    }
}
