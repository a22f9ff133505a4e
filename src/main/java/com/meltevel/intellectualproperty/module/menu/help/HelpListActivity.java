/*
 * Shows a vertical list of help topics and opens a help detail screen for the tapped row.
 * loadMenuItems picks one of four string arrays from the current user's isdm and isReg flags. It
 * turns each entry into a MenuBean in menuList and refreshes HelpAdapter. The click listener maps
 * a row position to a fixed topic key passed to Router. Two positions check the same user flags to
 * pick between two keys. initView must create menuList before initData builds the adapter and
 * fills the list.
 */
package com.meltevel.intellectualproperty.module.menu.help;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.router.core.api.Router;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.MenuBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends AppActivity<BaseEvent> {

    @BindView(R.id.common_rv)
    XRecyclerView mCommonRv;

    /**
     * menuList is the list handed to the adapter; loadMenuItems appends to it and then calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    private HelpAdapter adapter;
    private List<MenuBean> menuList;



    @Override
    public int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    public void initData() {
        // menuList is created in initView; if it were still null here, loadMenuItems would fail
        // when it adds items.
        adapter = new HelpAdapter(this, menuList, R.layout.item_help_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//方向
        mCommonRv.setLayoutManager(layoutManager);
        mCommonRv.setAdapter(adapter);
        mCommonRv.setPullRefreshEnabled(false);
        loadMenuItems();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.debug("position:" + position);
                // The user is fetched again on each click, so the branches below follow the user's
                // flags at the time of the tap.
                UserBean user = App.getInstance().getCurrentUser();
                // Positions 1 to 9 each open HelpDetailActivity with a topic key in the path;
                // position 0 and any higher position fall to default and do nothing. Each
                // Router.open sits in its own try block, so an exception is printed and the list
                // stays open.
                switch (position) {
                    case 1:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Speak");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        try {
                            // Only an isdm value of exactly "1" picks Patrol_Isdm; null or any
                            // other string picks Patrol.
                            if ("1".equals(user.getIsdm())) {
                                Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Patrol_Isdm");
                            } else {
                                Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Patrol");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Visitor");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 4:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "OpenDoor");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 5:
                        try {
                            // Register is chosen only for a registered user who is not isdm; for
                            // example isReg "1" with isdm "1" opens AddGuard. Position 9 opens
                            // Register with no check.
                            if ("1".equals(user.getIsReg()) && !"1".equals(user.getIsdm())) {
                                Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Register");
                            } else {
                                Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "AddGuard");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 6:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "NetGuard");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 7:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "BleBlock");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 8:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "IpSet");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 9:
                        try {
                            Router.open(HelpListActivity.this, "activity://HelpDetailActivity/%s", "Register");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        menuList = new ArrayList<>();
        setTitleText(getString(R.string.help_title));
    }

    /**
     * 加载帮助菜单数据
     */
    private void loadMenuItems() {
        UserBean user = App.getInstance().getCurrentUser();
        String[] details = null;
        // The four branches cover every pair of flags, each flag counting as set only when it
        // equals "1". For example, isdm "1" with isReg "0" loads help_list_device, and isdm null
        // with isReg null loads help_list.
        if ("1".equals(user.getIsdm()) && "1".equals(user.getIsReg())) {
            details = getResources().getStringArray(R.array.help_list_register_and_device);
        } else if ("1".equals(user.getIsdm()) && !"1".equals(user.getIsReg())) {
            details = getResources().getStringArray(R.array.help_list_device);
        } else if (!"1".equals(user.getIsdm()) && "1".equals(user.getIsReg())) {
            details = getResources().getStringArray(R.array.help_list_register);
        } else {
            details = getResources().getStringArray(R.array.help_list);
        }
        for (int i = 0; i < details.length; i++) {
            MenuBean menuItem = new MenuBean();
            menuItem.setTitle(details[i]);
            menuItem.setImageId(0);
            // Every item except the last gets a bottom divider. With 5 titles, indices 0 to 3 get
            // true and index 4 gets false.
            if ((details.length - 1) == i) {
                menuItem.setButtomDivider(false);
            } else {
                menuItem.setButtomDivider(true);
            }
            menuList.add(menuItem);
        }
        // The items were added to the list the adapter already holds, so a full refresh is needed
        // to show them.
        adapter.notifyDataSetChanged();
    }
}
