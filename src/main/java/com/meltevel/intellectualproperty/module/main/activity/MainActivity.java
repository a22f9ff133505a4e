package com.meltevel.intellectualproperty.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meltevel.community.common.util.DensityUtil;
import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.WindowUtils;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.state.DeviceStateMonitor;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.community.util.Toaster;
import com.meltevel.door.DoorController;
import com.meltevel.intellectualproperty.AccountManager;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.OpenDoorPermission;
import com.meltevel.intellectualproperty.base.activity.ParentActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.VerUpgradeBean;
import com.meltevel.intellectualproperty.bean.message.PushMessage;
import com.meltevel.intellectualproperty.patrol.view.PatrolRecordView;
import com.meltevel.intellectualproperty.patrol.view.PatrolSelectView;
import com.meltevel.intellectualproperty.backlog.presenter.GuardDoorPresenter;
import com.meltevel.intellectualproperty.backlog.presenter.NoticePresenter;
import com.meltevel.intellectualproperty.backlog.presenter.UnreadClearer;
import com.meltevel.intellectualproperty.backlog.presenter.UpgradePresenter;
import com.meltevel.intellectualproperty.main.contract.GuardView;
import com.meltevel.intellectualproperty.main.contract.UpgradeView;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.event.InitEvent;
import com.meltevel.intellectualproperty.event.MessageEvent;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.main.fragment.MainShortCutDialogFragment;
import com.meltevel.intellectualproperty.module.main.tab.MainTab;
import com.meltevel.intellectualproperty.module.main.tab.MainTabController;
import com.meltevel.intellectualproperty.module.patrol.StationListCallback;
import com.meltevel.intellectualproperty.h.NotificationHandler;
import com.meltevel.intellectualproperty.push.PushManager;
import com.meltevel.intellectualproperty.receiver.ForceOfflineReceiver;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.BadgeUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.RegexUtils;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.ThreadPoolUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.update.AppUpdater;
import com.meltevel.update.UpdateInfo;
import com.meltevel.widget.drag.DragHelper;

import app.push.RongCallHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.huawei.HMSPush;
import org.android.agoo.huawei.HMSRequestTokenEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import q.rorbin.badgeview.QBadgeView;

/**
 * Main screen. It sets up the tabs, push, one-key door opening, the unread badge and the version
 * check according to the login state.
 */
public class MainActivity extends ParentActivity<BaseEvent>
        implements PatrolSelectView, UpgradeView, StationListCallback, GuardView {
    // 前台时是否是第一次Resume的标志
    private boolean firstResume = true;
    @BindView(R.id.mainShortCut)
    LinearLayout mainShortCut;
    // 标签管理
    private MainTabController tabManager;
    private DoorController doorController;
    private PermissionDialog doorOpenHelper;

    // 被踢下线
    private ForceOfflineReceiver kickedOfflineReceiver;

    private GuardDoorPresenter doorChannelPresenter;
    private PatrolRecordView messagePresenter;

    private QBadgeView badgeView;
    private long lastBackPressTime = 0;
    private LoadingDialog loadingDialog;

    /**
     * @description 请求版本升级
     */
    private void requestVersionUpgrade() {

        Map<String, String> params = new HashMap<>();
        params.put("currentVer", VersionUtil.getVersionName());
        UpgradePresenter upgradePresenter = new UpgradePresenter(this, this);
        upgradePresenter.requestUpgrade(false, params);
    }

    /**
     * Setup that needs a logged-in or offline user. messagePresenter is created only here, and
     * loadMessageCount, refreshMessages and SetRead events do nothing until this has run.
     */
    private void initForUser() {

        handlePushIntent();
        tabManager.bindViews();
        tabManager.switchTab(MainTab.WorkBench);

        messagePresenter = new NoticePresenter(this);

        refreshDoorChannels();
        bindPushAlias();
        registerKickedReceiver();
        initStatusBar();
        initShortCut();

        // Reads the current user's mobile, so a current user must exist when this runs.
        doorController = new DoorController(this, new com.meltevel.intellectualproperty.guarddoor.GuardDoorPresenter(), App.getInstance().getCurrentUser().getMobile());
        doorOpenHelper = new PermissionDialog(this);
        // Runs after bindViews, because the badge attaches to the message tab view.
        updateUnreadBadge();
    }


    private void initShortCut() {
        DragHelper.Builder config = new DragHelper.Builder();
        // Starting position of the floating shortcut is 70dp from the right edge and 198dp from
        // the bottom. On a 1080x2340 px screen at density 3 that gives x=870, y=1746.
        config.setX(WindowUtils.getScreenWidth() - DensityUtil.dp2px(70));
        config.setY(WindowUtils.getScreenHeight() - DensityUtil.dp2px(198));
        config.setNeedNearEdge(false);
        config.setSize((int) getResources().getDimension(R.dimen.main_short_cut_size));
        config.setView(mainShortCut);
        config.build();
        ViewUtils.setClickListener(mainShortCut, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainShortCutDialogFragment mainShortCutDialogFragment = new MainShortCutDialogFragment();
                mainShortCutDialogFragment.show(getSupportFragmentManager(), "MainShortCutDialogFragment");
            }
        });
    }

    private void initStatusBar() {
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.top));
    }

    /**
     * @description 初始化推送
     */
    private void initPush() {
        // Unread is cleared here and again whenever a non-empty token arrives in
        // onHMSRequestTokenEvent.
        new UnreadClearer(this).clearUnread();
        // 动态申请Token，在EventBus中接收系统token变化通知，提交新token
        HMSPush.requestToken(this);
    }

    /**
     * @description 注册顶下线广播事件
     */
    private void registerKickedReceiver() {
        kickedOfflineReceiver = new ForceOfflineReceiver();
        IntentFilter intentFilter = new IntentFilter("com.meltevel.intellectualproperty.action.USER_KICKED_OFFLINE");
        registerReceiver(kickedOfflineReceiver, intentFilter);
    }

    /**
     * @description 处理登录状态
     */
    private void handleLoginState() {

        // Logged runs the full setup. Logging shows a waiting message until InitLoginStatusChange
        // calls this again. Default with a cached user is promoted to Logged. Offline sets up
        // without the message count or the Rong connection. Any other case logs out.
        if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Logged) {
            showLoading();
            initForUser();
            loadMessageCount();
            App.getInstance().connectRong(this);
        }
        else if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Logging) {
            showError("正在获取...");
        }
        else if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Default
                && App.getInstance().getCurrentUser() != null) {
            InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logged);
            initForUser();
            loadMessageCount();
            App.getInstance().connectRong(this);
        }
        else if (InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Offline) {
            showLoading();
            initForUser();
        } else {
            // 重新登录
            AccountManager.logoutFromActivity(this);
        }
    }

    private void updateUnreadBadge() {
        // The badge view is created once and reused; later calls only change the count.
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
            badgeView.bindTarget(tabManager.getMessageBadge());
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeView.setGravityOffset(5, true);
            badgeView.setShowShadow(true);
        }
        int count = App.getInstance().getAppData().getUnreadMessageCount();
        badgeView.setBadgeNumber(count);
        // The same count is also set on the launcher icon.
        BadgeUtils.setBadgeCount(getContext(), count);
    }

    /**
     * @description 处理推送内容
     */
    private void handlePushIntent() {
        // 透传消息
        String customContent = getIntent().getStringExtra("custom");
        String panelTitle = getIntent().getStringExtra("text");
        LogUtils.info("Receive new Message: " + customContent);
        // Only intents carrying "custom" are handled as push messages. "text" may be absent and is
        // passed on as the title unchanged.
        if (!TextUtils.isEmpty(customContent)) {
            NotificationHandler notificationHandler = new NotificationHandler();
            notificationHandler.handlePushNotification(this, new PushMessage(panelTitle, customContent));
        }
    }

    /**
     * @description 刷新门禁列表
     */
    private void refreshDoorChannels() {
        if (doorChannelPresenter == null) {
            doorChannelPresenter = new GuardDoorPresenter(this, this);
        }
        // The request is built on a pool thread. It is skipped with no error when there is no user
        // or when punitId or pmuid is empty. "sns" is sent empty together with isAll=1.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                UserBean userBean = App.getInstance().getCurrentUser();
                if (userBean == null || TextUtils.isEmpty(userBean.getPunitId())
                        || TextUtils.isEmpty(userBean.getPmuid())) return;
                Map<String, String> param = new HashMap<>();
                param.put("punitId", userBean.getPunitId());
                param.put("sns", "");
                param.put("isAll", "1");
                param.put("pmuid", userBean.getPmuid());
                doorChannelPresenter.requestDoorChannel(param);
            }
        });
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onMessageRead() {
        // A message marked read reloads the unread count.
        loadMessageCount();
    }

    @Override
    public void onSuccess(List<PatrolStationBean> stations) {

    }

    @Override
    public void initData() {
        requestVersionUpgrade();
    }

    /**
     * @description 当前app登录帐号必须为手机号码
     */
    public void openDoorByOneKey() {

        // A missing "Account" entry reads as "", which fails the mobile number check and blocks
        // opening.
        if (!RegexUtils.isMobileNumber(AppUtils.getMmkv().getString("Account", ""))) {
            showToast("该账号不支持一键开门，请使用手机号码登录");
            return;
        }
        // The door opens only through the permission dialog, which runs the task.
        doorOpenHelper.show(new OpenDoorPermission(new StartupTask() {
            @Override
            public void execute() {
                doorController.open();
            }
        }));
    }

    public void bindPushAlias() {
        UserBean userBean = App.getInstance().getCurrentUser();
        if (userBean != null) {
            PushManager.setAlias(this, userBean.getAlias(), userBean.getAliasType());
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void refreshMessages() {
        if (messagePresenter != null) messagePresenter.loadNotices();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void showError(String errMsg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(errMsg);
        loadingDialog.show();
    }

    public void loadMessageCount() {
        if (messagePresenter != null) messagePresenter.loadUnreadCount();
    }

    @Override
    public void showToast(String msg) {
        Toaster.showToast(this, msg);
    }

    @Override
    public void showGuardError(String str) {
        LogUtil.error("OpenDoor----errGuard");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void eventBus(BaseEvent event) {
        switch (event.getType()) {
            case RE_LOGIN: {
                // The RE_LOGIN payload must be a Boolean. True shows login_other and false shows
                // login_exception; both then log out. A null payload throws on unboxing.
                if (((Boolean) event.getPayload())) {
                    Toaster.showToast(this, R.string.login_other);
                } else {
                    Toaster.showToast(this, R.string.login_exception);
                }
                AccountManager.logoutFromActivity(this);
                break;
            }
            case REFRESH_DOOR_CHANNEL: {
                refreshDoorChannels();
                break;
            }
            case MESSAGE_COUNT_REQUEST: {
                loadMessageCount();
                break;
            }
            case MESSAGE_COUNT_UPDATE: {
                updateUnreadBadge();
                break;
            }
        }
    }

    /**
     * @description 解析版本更新接口返回
     */
    @Override
    public void showUpgrade(final VerUpgradeBean upgradeBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No update is offered for a null bean, upgrade method 3 or an empty url. Only
                    // method 1 sets the last UpdateInfo flag to true.
                    if (upgradeBean == null || upgradeBean.getUpgradeMethod() == 3 || TextUtils.isEmpty(upgradeBean.getUrl())) {
                        return;
                    }

                    UpdateInfo updateInfo = new UpdateInfo(
                            upgradeBean.getVer(),
                            upgradeBean.getContent(),
                            upgradeBean.getUrl(),
                            upgradeBean.getUpgradeMethod() == 1
                    );

                    AppUpdater.Builder builder = new AppUpdater.Builder(MainActivity.this);
                    builder.setUpdateInfo(updateInfo);
                    builder.build();
                    LogUtil.error("获取版本更新信息------> success");
                } catch (Exception e) {
                    // Any failure while building the updater is only logged and does not reach the
                    // user.
                    LogUtil.error("获取版本更新信息------> 捕捉异常" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void showUnreadCount(int count) {
        // The count is stored first and then announced. MESSAGE_COUNT_UPDATE comes back into
        // eventBus on the main thread and redraws the badge.
        App.getInstance().getAppData().setUnreadMessageCount(count);
        EventBus.getDefault().post(new BaseEvent(Event.MESSAGE_COUNT_UPDATE));
    }

    @Override
    public void showGuards(List<GuardBean> guards) {
        LogUtil.error("OpenDoor----sucGuard");
        // A null or empty list keeps the cached guards; otherwise the cache is fully replaced.
        if (guards != null && guards.size() > 0) {
            AbstractDao dao = App.getInstance().getDaoSession().getGuardBeanDao();
            dao.deleteAll();
            for (GuardBean guard : guards) {
                dao.insert(guard);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (doorController != null) doorController.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. Pressing at t=0 shows the toast, t=1500 exits, and a
        // press at t=2500 instead would show the toast again.
        if ((currentTime - lastBackPressTime) > 2000) {
            showToast("再按一次退出");
            lastBackPressTime = currentTime;

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
        DeviceStateMonitor.getInstance().register(this);
        // Resets the "450_ReLogin" flag each time this screen is created.
        AppUtils.getMmkv().putBoolean("450_ReLogin", false);
        // tabManager must exist before handleLoginState, because initForUser binds its views and
        // switches tabs.
        tabManager = new MainTabController(this, savedInstanceState);
        handleLoginState();
        initPush();
        PushManager.checkHmsCoreUpdate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (messagePresenter != null) {
            messagePresenter.onDestroy();
        }
        RongCallHelper.endCall(true);
        DeviceStateMonitor.getInstance().unregister(this);
        // The receiver is registered only in initForUser, so it is unregistered only if that ran.
        if (kickedOfflineReceiver != null) {
            unregisterReceiver(kickedOfflineReceiver);
        }
        if (doorController != null) {
            doorController.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHMSRequestTokenEvent(HMSRequestTokenEvent event) {
        if (StringUtils.isEmpty(event.getHmsToken())) {
            return;
        }
        new UnreadClearer(this).clearUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitEvent event) {
        switch (event.getType()) {
            case InitLoginStatusChange: {
                handleLoginState();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgId = event.getMessageId();
        switch (event.getType()) {
            case SetRead: {
                if (messagePresenter != null) messagePresenter.markMessageRead(msgId);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PushManager.initPushChannel(this);
        // The first resume is skipped because handleLoginState in onCreate has already loaded the
        // count and connected.
        if (!firstResume && InitLoginCompatible.getInstance().getState() == InitLoginCompatible.State.Logged) {
            // 刷新待办数
            loadMessageCount();
            App.getInstance().connectRong(this);
        }
        firstResume = false;
    }

    @Override
    public void showNoticeTitles(List<String> titles) {
        // The work bench fragment may not exist yet, and then the titles are dropped.
        if (tabManager.getWorkBenchFragment() != null) {
            tabManager.getWorkBenchFragment().setNotices(titles);
        }
    }
}
