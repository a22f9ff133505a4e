/*
 * Shows the toolbox menu and opens a tool screen for the tapped item. initData builds the list
 * from MenuItem.getOfTool, with the flag set by the current user's upload-SN value. It also labels
 * the item with index 14 online or offline from the RongIM connection state. Clicks dispatch on
 * item index: 9 and 12 open screens directly, and 15 opens its screen through a Bluetooth-search
 * permission dialog. Holding the title area for 2000 ms appends the developer items once, and this
 * list and adapter are shared with the click handler.
 */
package com.meltevel.intellectualproperty.module.menu.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.BleSearchPermission;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.menu.MenuItem;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.menu.adapter.MenuAdapter;
import com.meltevel.intellectualproperty.utils.TimePickerUtils;

import lib.router.core.api.Router;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class ToolActivity extends AppActivity<BaseEvent> {

    private List<MenuItem> menuItems;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MenuAdapter menuAdapter;

    private boolean devShown = false;

    @Override
    public void initData() {
        UserBean user = App.getInstance().getCurrentUser();
        // The flag is true only when a user is signed in and getIsUploadSn returns "1".
        menuItems = MenuItem.getOfTool(user != null && user.getIsUploadSn().equals("1"));
        // The state is read once while the list is built, so the label does not follow later
        // connection changes on this screen.
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        for (MenuItem info : menuItems) {
            // Only the first item with index 14 is relabelled; the loop stops there.
            if (info.getIndex() == 14) {
                info.setLabel(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED == connectionStatus ? "在线" : "离线");
                break;
            }
        }

        menuAdapter = new MenuAdapter(this, menuItems, R.layout.item_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void initListener() {

        menuAdapter.setOnItemClickListener((view, position) -> {

            // Positions at or past the current list size are ignored.
            if (position >= menuItems.size()) return;
            MenuItem menuItem = menuItems.get(position);
            if (menuItem == null) return;
            int index = menuItem.getIndex();

            switch (index) {
                case 9:
                    Router.open(ToolActivity.this, "activity://DeviceAuthActivity");
                    break;
                case 12:
                    Router.open(ToolActivity.this, "activity://YunShanFuEditActivity");
                    break;
                case 15:
                    BaseAppActivity activity = ToolActivity.this;
                    // The navigation is wrapped in a task and handed to BleSearchPermission
                    // instead of being opened directly, so the permission flow decides when it
                    // runs.
                    StartupTask loadTask = new StartupTask() {
                        @Override
                        public void execute() {
                            Router.open(ToolActivity.this, "activity://IBeaconDeviceAdminActivity");
                        }
                    };
                    PermissionDialog dialog = new PermissionDialog(activity);
                    dialog.show(new BleSearchPermission(loadTask));
                    break;
            }
        });

        // long press on the title reveals the developer entries
        TimePickerUtils.setLongPressListener(new Handler(), findViewById(R.id.base_center_ll), 2000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The first long press of 2000 ms appends the developer entries; later ones keep them.
                if (!devShown) menuItems.addAll(MenuItem.getOfDev());
                // Set after the add so later long presses skip adding the developer items again.
                devShown = true;
                // Refreshes the list so the appended rows appear; calling it again after later
                // presses changes nothing.
                menuAdapter.notifyDataSetChanged();

                // Returning true consumes the long press, so no further click handling follows.
                return true;
            }
        });

    }

    @Override
    public void initView() {
        // The title is set in base_center_ll, the same view the long-press listener watches.
        setTitleText("工具箱");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tool;
    }
}
