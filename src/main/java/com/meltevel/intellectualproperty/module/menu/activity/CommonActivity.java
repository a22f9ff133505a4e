/*
 * Shows the common settings menu built from MenuItem.getOfCommon, plus a logout button. Row clicks
 * are dispatched on each item's index rather than its position. Index 6 opens ToolActivity, 7
 * opens a fixed web page and 8 asks before clearing cached user data. The logout button opens a
 * confirmation dialog that calls AccountManager.logoutFromActivity. initData creates the adapter
 * that initListener attaches its click handler to.
 */
package com.meltevel.intellectualproperty.module.menu.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.AccountManager;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.menu.MenuItem;
import com.meltevel.intellectualproperty.module.menu.adapter.MenuAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.List;

public class CommonActivity extends AppActivity<BaseEvent> implements ErrorListener {

    /**
     * The same list object is handed to the adapter, so a click position indexes straight into it.
     */
    private List<MenuItem> menuItems;
    private MenuAdapter menuAdapter;
    @BindView(R.id.common_rv)
    XRecyclerView mCommonRv;

    /**
     * Replaced with a new builder every time the logout dialog is shown.
     */
    CommonDialog.CommonDialogBuilder exitDialog;

    private void showClearCacheDialog() {
        // Any exception while building or showing the dialog is printed and no dialog appears.
        try {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(CommonActivity.this);
            builder.setTitle(R.string.note);
            builder.setMessage(R.string.clear_note);

            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                // User data is cleared only on the positive button; cancel just closes the dialog.
                App.clearUserData();
                dialog.dismiss();
            });

            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLogoutDialog() {
        exitDialog = new CommonDialog.CommonDialogBuilder(CommonActivity.this);
        exitDialog.setTitle(R.string.note);
        exitDialog.setMessage(R.string.exit_messege);

        // The dialog is dismissed before logging out; if logout throws, the error is printed and
        // the user stays on this screen.
        exitDialog.setPositiveButton(R.string.sure, (dialog, which) -> {
            dialog.dismiss();
            try {
                AccountManager.logoutFromActivity(CommonActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        exitDialog.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        exitDialog.create().show();
    }

    @Override
    public void initData() {
        // menuAdapter must be created here, since initListener calls setOnItemClickListener on it.
        menuItems = MenuItem.getOfCommon();
        menuAdapter = new MenuAdapter(this, menuItems, R.layout.item_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommonRv.setLayoutManager(linearLayoutManager);
        mCommonRv.setAdapter(menuAdapter);
        // The menu is a fixed list, so pull-to-refresh is turned off.
        mCommonRv.setPullRefreshEnabled(false);
    }

    @Override
    public void initListener() {
        menuAdapter.setOnItemClickListener((view, position) -> {
            MenuItem menuItem = menuItems.get(position);
            if (menuItem == null) return;
            // The switch uses the item's own index, so reordering rows keeps each action; indexes
            // other than 6, 7 and 8 do nothing.
            int index = menuItem.getIndex();
            switch (index) {
                case 6:
                    Router.open(CommonActivity.this, "activity://ToolActivity");
                    break;
                case 7:
                    RouteRequest request = Router.build("activity://WebViewExActivity");
                    request.withString("url", "http://h5.property.example/app/pm/");
                    request.open();
                    break;
                case 8:
                    showClearCacheDialog();
                    break;
            }
        });
        // The logout text view is looked up directly and routed to loginOut, which opens the
        // confirmation dialog.
        findViewById(R.id.login_out_tv).setOnClickListener(this::loginOut);
    }

    @Override
    public void initView() {
        setTitleText("功能开关");
    }

    public void loginOut(View v) {
        showLogoutDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    public void onError(String error) {

    }
}
