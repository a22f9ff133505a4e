/*
 * Device list home screen with five tabs: door, extension, patrol, meter and parking. Each tab is
 * a fragment in a ViewPager that a SmartTabLayout drives. initData works out from the app's
 * AuthConfig whether the user may add devices; the result shows or hides the add button and is
 * passed to every search screen. The title-bar add and search buttons act on the current tab,
 * whose index picks either the device type sent to the add route or the search activity to open.
 * The selected tab label is drawn bold in the primary color, and the others use the item title
 * color.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthChildItem;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthParentItem;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceDoorFragment;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceExtensionFragment;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceMeterFragment;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceParkingFragment;
import com.meltevel.intellectualproperty.module.device.fragment.DevicePatrolFragment;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * 设备列表主页
 * */
public class DeviceActivity extends AppActivity {

    @BindView(R.id.tabCategory)
    SmartTabLayout mTabCategory;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Result of checkAddAuth, computed once in initData; it drives the add button's visibility,
     * the search intents and getCanAdd.
     */
    private boolean canAdd;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Created in initData and only handed out through getPresenter.
     */
    private PermissionDialog presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    public void initData() {
        canAdd = checkAddAuth();
        // The add view lives in the header that initView adds, so initView must have run before
        // this lookup.
        mTitleRightLayout.findViewById(R.id.add)
                .setVisibility(canAdd
                        ? View.VISIBLE : View.GONE);
        presenter = new PermissionDialog(this);
        initPager();
    }

    private void initPager() {
        // The order of these tabs fixes the indexes that both switches in initListener rely on: 0
        // door, 1 extension, 2 patrol, 3 meter, 4 parking. Adding or reordering a tab means
        // updating both switches.
        FragmentPagerItems.Creator items = FragmentPagerItems
                .with(getActivity());
        items.add(getString(R.string.device_door)
                , DeviceDoorFragment.class
                , DeviceDoorFragment.newArguments());
        items.add(getString(R.string.device_extension)
                , DeviceExtensionFragment.class
                , DeviceExtensionFragment.newArguments());
        items.add(getString(R.string.device_patrol)
                , DevicePatrolFragment.class
                , DevicePatrolFragment.newArguments());
        items.add(getString(R.string.device_meter)
                , DeviceMeterFragment.class
                , DeviceMeterFragment.newArguments());
        items.add(getString(R.string.device_parking)
                , DeviceParkingFragment.class
                , DeviceParkingFragment.newArguments());
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager()
                , items.create());
        // The limit equals the tab count, 5, so every fragment stays alive while swiping instead
        // of being destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab strip is bound after the pager has its adapter, because it builds its tabs from
        // that adapter.
        mTabCategory.setViewPager(mViewPager);
        // Styles the first tab directly, since onPageSelected is not called for the page shown at
        // start.
        updateTabStyle(0);
    }

    /**
     * Allows adding when no AuthConfig is loaded or when getIsAllAuth is 1. Otherwise it finds the
     * parent item named "V" and allows adding only if one of its children is named "V1". For
     * example, with isAllAuth 0 and "V" holding children "V2" and "V3", the result is false.
     */
    private boolean checkAddAuth() {
        AuthConfig config = App.getInstance().getAuthConfig();
        if (config == null) {
            return true;
        }
        if (config != null && config.getIsAllAuth() == 1) {
            return true;
        } else {
            AuthParentItem item = AuthParentItem
                    .getOfName(config.getAuthList(), "V");
            if (item != null && item.getItem() != null
                    && !item.getItem().isEmpty()) {
                for (AuthChildItem child : item.getItem()) {
                    if (child.getName().equals("V1")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void updateTabStyle(int selected) {
        // Ignores an index past the last tab; with 5 tabs, selected 5 returns without changing any
        // styles.
        if (pagerAdapter.getCount() <= selected) return;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Each tab view is cast to TextView, so the tab layout must use plain TextView tabs.
            TextView tv = (TextView) mTabCategory.getTabAt(i);
            tv.getPaint().setFakeBoldText(i == selected);
            tv.setTextColor(ContextCompat.getColor(getActivity(),
                    i == selected ? R.color.colorPrimary : R.color.item_title));
        }
    }

    @Override
    public void initListener() {
        mTitleRightLayout
                .findViewById(R.id.add)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Door is the starting value, so an index outside 0 to 4 still opens the
                        // add screen for doors.
                        int deviceType = DeviceTypeEm.Door.getValue();
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                deviceType = DeviceTypeEm.Door.getValue();
                                break;
                            case 1:
                                deviceType = DeviceTypeEm.Extension.getValue();
                                break;
                            case 2:
                                deviceType = DeviceTypeEm.Patrol.getValue();
                                break;
                            case 3:
                                deviceType = DeviceTypeEm.Meter.getValue();
                                break;
                            case 4:
                                deviceType = DeviceTypeEm.Parking.getValue();
                                break;
                            default:
                                break;
                        }
                        // The chosen device type is sent as the "type" value of the route request.
                        RouteRequest request = Router.build("activity://DeviceAddActivity");
                        request.withObject("type", deviceType);
                        request.open();
                    }
                });
        mTitleRightLayout
                .findViewById(R.id.search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each search screen receives canAdd, so the add permission carries over;
                        // an index outside 0 to 4 opens nothing.
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                startActivity(DeviceDoorSearchActivity.createIntent(getActivity()
                                        , canAdd));
                                break;
                            case 1:
                                startActivity(DeviceExtensionSearchActivity
                                        .newIntent(getActivity(), canAdd));
                                break;
                            case 2:
                                startActivity(DevicePatrolSearchActivity
                                        .newIntent(getActivity(), canAdd));
                                break;
                            case 3:
                                startActivity(DeviceMeterSearchActivity
                                        .newIntent(getActivity(), canAdd));
                                break;
                            case 4:
                                startActivity(DeviceParkingSearchActivity
                                        .newIntent(getActivity(), canAdd));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void initView() {
        setTitleText(
                getString(R.string.device_list));
        // Adds the header holding the add and search views that initData and initListener look up.
        addTitleRightView(R.layout.device_layout_list_header);
    }

    /**
     * Returns null until initData has run.
     */
    public PermissionDialog getPresenter() {
        return presenter;
    }

    public boolean getCanAdd() {
        return canAdd;
    }
}
