/*
 * Runs a keyword search across backlog items on a tabbed pager. The first page is a combined view
 * and each later page is one BacklogType. Every text change is pushed to all created pages at
 * once. Selecting a page restyles the tabs and swaps the input hint to suit that type.
 * selectCategory lets callers jump to a type's tab by its title.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.module.main.fragment.BacklogSearchAllFragment;
import com.meltevel.intellectualproperty.module.main.fragment.BacklogSearchListFragment;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;

public class BacklogSearchActivity extends AppActivity {

    @BindView(R.id.tabCategory)
    SmartTabLayout tabCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.etKeyword)
    TextView etKeyword;

    private FragmentPagerItemAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.backlog_activity_search;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Paired with the override in finish so the screen opens and closes with the activity_none
        // animation instead of the default window transition.
        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
    }

    @Override
    public void initView() {
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.llHeader));
        setTitleBarVisibility(View.GONE);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // pagerAdapter is only assigned in setupPager, so text typed before the pager
                // exists is dropped.
                if (pagerAdapter == null) return;
                String keyword = s.toString();
                // Every page gets the keyword, not just the visible one, so switching tabs shows
                // results already filtered by it; a page not yet created fails both instanceof
                // checks and is skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = pagerAdapter.getPage(i);
                    if (fragment instanceof BacklogSearchAllFragment) {
                        ((BacklogSearchAllFragment) fragment).setKeywordAndRefresh(keyword);
                    } else if (fragment instanceof BacklogSearchListFragment) {
                        ((BacklogSearchListFragment) fragment).search(keyword);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        setupPager();
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    private void setupPager() {
        // Page order is the combined tab at index 0, then one page per entry of BacklogType.get()
        // in that order; with 5 types there are 6 pages.
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(getActivity());
        BacklogType[] backlogTypes = BacklogType.get();
        // 添加全部项
        pages.add("综合内容", BacklogSearchAllFragment.class, BacklogSearchAllFragment.createArguments());
        // 添加单个待办项
        for (BacklogType type : backlogTypes) {
            pages.add(type.getStr(), BacklogSearchListFragment.class, BacklogSearchListFragment.buildArguments(type));
        }
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages.create());
        // With n types there are n+1 pages, so a limit of n keeps every other page alive from any
        // position (from 0, pages 1..n stay), which keeps all fragments available for keyword
        // updates.
        viewPager.setOffscreenPageLimit(backlogTypes.length);
        viewPager.setAdapter(pagerAdapter);
        tabCategory.setViewPager(viewPager);
        // The initial page is styled by hand because the listener below is attached afterwards and
        // would not report it.
        updateTabState(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @description 更新Tab选中状态
     */
    private void updateTabState(int position) {
        // 更新顶部提示文字
        BacklogType[] backlogTypes = BacklogType.get();
        // The tab is matched to a type by its visible text, which assumes each tab view is a
        // TextView; the combined tab "综合内容" matches no type, so it keeps the default hint.
        String title = ((TextView) tabCategory.getTabAt(position)).getText().toString();
        String hint = "请输入关键字查询";
        for (BacklogType type : backlogTypes) {
            if (StringUtils.equals(type.getStr(), title)) {
                // Types not listed here keep the default hint; Article and MemberReg share one
                // hint.
                switch (type) {
                    case WorkOrder:
                        hint = "请输入提单人手机号码或提单内容";
                        break;
                    case Patrol:
                        hint = "请输入任务名称";
                        break;
                    case VisitorReservation:
                        hint = "请输入访客手机号码";
                        break;
                    case Article:
                    case MemberReg:
                        hint = "请输入申请人姓名或手机号码";
                        break;
                }
                // Stops at the first type whose title matches.
                break;
            }
        }
        etKeyword.setHint(hint);

        // 更新tab选中状态
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tabTitle = (TextView) tabCategory.getTabAt(i);
            tabTitle.getPaint().setFakeBoldText(i == position);
            tabTitle.setTextColor(ContextCompat.getColor(getActivity(), i == position ? R.color.colorPrimary : R.color.item_title));
        }
    }

    /**
     * Looks the tab up by the type's display text, so it only works after setupPager has run; if
     * no title matches, the current page is left unchanged.
     */
    public void selectCategory(BacklogType type) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tabTitle = (TextView) tabCategory.getTabAt(i);
            String currentTitle = tabTitle.getText().toString();
            if (StringUtils.equals(type.getStr(), currentTitle)) {
                // Changing the page fires onPageSelected, which updates the hint and tab styling.
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
