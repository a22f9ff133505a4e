package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import lib.router.core.api.Router;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class BacklogMainFragment extends BaseFragment {

    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tabCategory)
    SmartTabLayout tabCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llNotPermission)
    View llNotPermission;

    private QBadgeView messageBadge;
    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.backlog_fragment_main;
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    protected void initView(View parent) {
        EventBus.getDefault().register(this);
        setBaseRelativeVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        initTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateMessageBadge();
    }

    private void initTabs() {
        MainActivity mainActivity = (MainActivity) getActivity();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        BacklogType[] backlogs = BacklogType.get();
        if (backlogs == null || backlogs.length == 0) {
            llNotPermission.setVisibility(View.VISIBLE);
        } else {
            llNotPermission.setVisibility(View.GONE);
        }
        for (BacklogType each : backlogs) {
            creator.add(each.getStr(), BacklogContainerFragment.class, BacklogContainerFragment.createArguments(each));
        }
        pagerAdapter = new FragmentPagerItemAdapter(mainActivity.getSupportFragmentManager(), creator.create());
        viewPager.setOffscreenPageLimit(backlogs.length);
        viewPager.setAdapter(pagerAdapter);
        tabCategory.setViewPager(viewPager);
        highlightTab(0);
    }

    private void updateMessageBadge() {
        if (messageBadge == null) {
            messageBadge = new QBadgeView(getActivity());
            messageBadge.bindTarget(ivMessage);
            messageBadge.setShowShadow(true);
        }
        int count = App.getInstance().getAppData().getUnreadMessageCount();
        messageBadge.setBadgeNumber(count);
    }

    private void highlightTab(int selectedIndex) {
        if (pagerAdapter.getCount() <= selectedIndex) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tabView = (TextView) tabCategory.getTabAt(i);
            boolean isFakeBold = i == selectedIndex;
            tabView.getPaint().setFakeBoldText(isFakeBold);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case MESSAGE_COUNT_UPDATE:
                updateMessageBadge();
                break;
            case AUTH_CHANGE:
                initTabs();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivMessage})
    public void onToolbarClicked(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivMessage) {
            Router.open(getActivity(), "activity://MessageListActivity");
        }
    }

    @OnClick({R.id.llSearchContainer})
    public void onSearchClicked(View view) {
        Router.open("activity://BacklogSearchActivity");
    }
}
