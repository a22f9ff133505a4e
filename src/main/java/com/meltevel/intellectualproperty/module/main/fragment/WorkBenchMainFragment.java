/*
 * Runs the workbench tab: a title with the current unit, a scrolling notice bar, and a
 * three-column grid of menu entries from MenuEm.getManageMenus, with a no-permission view when
 * that list is empty. initView registers with EventBus and sets up pull-to-refresh and the grid;
 * initData then, if a user is signed in, asks UserInfoPresenter for the account config, unit info
 * and face, and checks for offline patrol records. Config results come back in showAuthConfig or
 * showLoadError, which clear the loading flag and rebuild the grid. The loading flag stops a
 * pull-to-refresh from starting a second load while one is running. EventBus events switch the
 * unit, reload permissions or refresh patrol data, and door channel results replace the locally
 * stored guard list.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.PatrolManagePermission;
import com.meltevel.intellectualproperty.action.QrCodeScanPermission;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.backlog.presenter.GuardDoorPresenter;
import com.meltevel.intellectualproperty.backlog.presenter.UpdatePunitPresenter;
import com.meltevel.intellectualproperty.backlog.presenter.UserInfoPresenter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.main.view.MenuEm;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.main.contract.AuthConfigView;
import com.meltevel.intellectualproperty.main.contract.GuardView;
import com.meltevel.intellectualproperty.main.contract.SimpleView;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.main.adapter.WorkBenchAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.widget.marqueeview.MarqueeView;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Passed as the view to UserInfoPresenter, GuardDoorPresenter and UpdatePunitPresenter, which
 * report back through the callbacks of the three implemented interfaces.
 */
public class WorkBenchMainFragment extends BaseFragment implements SimpleView, GuardView, AuthConfigView {
    @BindView(R.id.tvTitle)
    TextView tvCurPunit;
    @BindView(R.id.marqueeNotice)
    MarqueeView marqueeNotice;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.llNotPermission)
    View llNotPermission;

    /**
     * Receives the PatrolManagePermission and QrCodeScanPermission wrappers, whose StartupTask
     * opens the target screen; created in initView.
     */
    private PermissionDialog permissionChecker;
    private UserInfoPresenter dataPresenter;
    /**
     * Created lazily on the first loadPunitData call and reused afterwards.
     */
    private GuardDoorPresenter workbenchPresenter;
    private WorkBenchAdapter workBenchAdapter;

    /**
     * True while an account-config request is in flight; set before each loadData and cleared in
     * showAuthConfig or showLoadError.
     */
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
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
    public void onError(String message) {

    }

    /**
     * With showProgress the grid and the no-permission view are hidden behind the dot progress
     * bar; without it, on pull-to-refresh, the refresh header is the only indicator. The flag is
     * inverted when passed to requestAccountConfig, so only the refresh-driven load passes true. A
     * signed-in user is required, since getCurrentUser is dereferenced.
     */
    private void loadData(boolean showProgress) {
        if (showProgress) {
            progressMain.startProgress();
            progressMain.setVisibility(View.VISIBLE);
            srlMain.setVisibility(View.INVISIBLE);
            llNotPermission.setVisibility(View.GONE);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("pmuid", App.getInstance().getCurrentUser().getPmuid());
        dataPresenter.requestAccountConfig(!showProgress, params);
    }

    /**
     * Requests every door channel of the current unit (isAll 1, empty sns); results arrive in
     * showGuards or showGuardError.
     */
    private void loadPunitData() {
        if (workbenchPresenter == null) {
            workbenchPresenter = new GuardDoorPresenter(getActivity(), this);
        }
        Map<String, String> params = new HashMap<>();
        UserBean currentUser = App.getInstance().getCurrentUser();
        params.put("punitId", currentUser.getPunitId());
        params.put("sns", "");
        params.put("isAll", "1");
        params.put("pmuid", currentUser.getPmuid());
        workbenchPresenter.requestDoorChannel(params);
    }

    private void openNotice() {
        Router.open(getActivity(), "activity://NoticeActivity");
    }

    // 保存当前所在的小区信息
    private void saveCurrentPunit(String punitName, String punitId, String punitAddr) {
        // Changes the user object returned by getCurrentUser in place, then writes it to its
        // database row through the user DAO.
        UserBean currentUser = App.getInstance().getCurrentUser();
        currentUser.setPunitName(punitName);
        currentUser.setPunitId(punitId);
        currentUser.setPunitAddr(punitAddr);
        App.getInstance().getDaoSession().getUserBeanDao().update(currentUser);
    }

    private void checkOfflineData() {
        // Counts patrol sign records still stored locally; the dialog appears only when there is
        // at least one, e.g. a count of 3 puts 3 into the message.
        long count = App.getInstance().getDaoSession().getPatrolSignRecordDBDao().count();
        if (count > 0) {
            final CommonDialog.CommonDialogBuilder builder =
                    new CommonDialog.CommonDialogBuilder(getActivity());
            builder.setTitle("巡航离线数据");
            builder.setMessage("系统检测到您有" + count + "条离线数据需要上传，请留意");
            builder.setPositiveButton(R.string.go_in_upload, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Router.open("activity://PatrolMgOfflineListActivity");
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        }
    }

    /**
     * Starts the marquee with an empty list; a tap on any item opens the notice screen.
     */
    private void initNotice() {
        List<String> notices = new ArrayList<>();

        setNotices(notices);
        marqueeNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                openNotice();
            }
        });
    }

    private void setupItemClick() {
        workBenchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are MenuEm values, because refreshMenu loads the adapter from
                // MenuEm.getManageMenus.
                MenuEm menuEm = (MenuEm) adapter.getItem(position);
                // Only taps on the containerWorkBench child view are handled; BaseQuickAdapter
                // fires this listener only for child ids the adapter registers as clickable.
                switch (view.getId()) {
                    case R.id.containerWorkBench:
                        switch (menuEm) {
                            case AddressBook:
                                Router.open(getActivity(), "activity://ContactListActivity");
                                break;
                            case AllWorkOrder:
                                Router.open(getActivity(), "activity://WorkOrderAllListActivity");
                                break;
                            case DeviceManage:
                                Router.open(getActivity(), "activity://DeviceActivity");
                                break;
                            case DoorAuth:
                                Router.open(getActivity(), "activity://DoorAuthListActivity");
                                break;
                            case HouseMember:
                                RouteRequest request = Router.build("activity://ChooseHouseActivity");
                                request.withString("source", "memberList");
                                request.open();
                                break;
                            case Monitoring:
                                Router.open(getActivity(), "activity://MonitoringListActivity");
                                break;
                            case Article:
                                Router.open(getActivity(), "activity://ArticleListActivity");
                                break;
                            case MeterRecord:
                                Router.open(getActivity(), "activity://MeterRecordEditActivity");
                                break;
                            case PatrolManage:

                                // The patrol screen is opened from the StartupTask handed to the
                                // permission wrapper, not directly.
                                permissionChecker.show(new PatrolManagePermission(new StartupTask() {
                                    @Override
                                    public void execute() {
                                        Router.open(getActivity(), "activity://PatrolMgActivity");
                                    }
                                }));
                                break;
                            case Visitor:
                                RouteRequest recordListRequest = Router.build("activity://VisitorRecordListActivity");
                                recordListRequest.withBoolean("showRecord", Boolean.TRUE);
                                recordListRequest.open();
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Replaces the grid with the current menu list; a null or empty list shows the no-permission
     * view and hides the refresh layout, so the user sees a message instead of a blank grid.
     */
    private void refreshMenu() {
        List<MenuEm> menuEms = MenuEm.getManageMenus();
        workBenchAdapter.setNewData(menuEms);
        if (menuEms == null || menuEms.size() <= 0) {
            llNotPermission.setVisibility(View.VISIBLE);
            srlMain.setVisibility(View.INVISIBLE);
        } else {
            llNotPermission.setVisibility(View.GONE);
            srlMain.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAuthSuccess() {
        // The face event is posted only when a face record exists, so the profile tab's reload has
        // an image to load.
        if (App.getInstance().getAppData().getUserFace() == null) {
            return;
        }
        EventBus.getDefault().post(new BaseEvent(Event.PERSON_FACE_UPDATE));
    }


    public void setNotices(List<String> notices) {
        marqueeNotice.startWithList(notices);
    }

    @Override
    public void showAuthConfig(AuthConfig config) {
        // Cleared first so a later pull-to-refresh can start a new load; the view work is posted
        // through Utils.runOnUiThread because this callback may arrive off the main thread.
        loading = false;
        // AUTH_CHANGE is posted on both success and failure, the latter in showLoadError.
        EventBus.getDefault().post(new BaseEvent(Event.AUTH_CHANGE));

        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressMain.stopProgress();
                progressMain.setVisibility(View.GONE);
                refreshMenu();
                srlMain.finishRefresh();
            }
        });
    }

    @Override
    public void showEmptyState() {
        LogUtil.error("上传小区成功 --------------------- ");
    }

    @Override
    protected void initData() {
        dataPresenter = new UserInfoPresenter(getActivity(), this);
        if (App.getInstance().getCurrentUser() != null) {
            // Set before loadData so a pull-to-refresh is turned away until a config result clears
            // it.
            loading = true;
            loadData(true);
            dataPresenter.loadPunitInfo();
            dataPresenter.loadUserFace();
            checkOfflineData();
            ((MainActivity) getActivity()).refreshMessages();
        }
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        setBaseRelativeVisibility(View.GONE);
        permissionChecker = new PermissionDialog(getActivity());

        RefreshLayoutHelper.setupHeaderOnly(getActivity(), srlMain);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull during a running load only closes the header; otherwise it reloads
                // config, unit info, face, door channels, offline records and messages, with no
                // full-screen progress.
                if (!loading) {
                    loading = true;
                    loadData(false);
                    dataPresenter.loadPunitInfo();
                    dataPresenter.loadUserFace();
                    loadPunitData();
                    checkOfflineData();
                    ((MainActivity) getActivity()).loadMessageCount();
                    ((MainActivity) getActivity()).refreshMessages();
                } else {
                    srlMain.finishRefresh();
                }
            }
        });

        // Three columns per row; e.g. 7 menu entries fill two full rows and leave one item on the
        // third.
        rvMain.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // With no item animator, setNewData swaps the grid without change animations.
        rvMain.setItemAnimator(null);
        // Starts empty; refreshMenu fills it once the account config result arrives.
        workBenchAdapter = new WorkBenchAdapter(new ArrayList<MenuEm>());
        workBenchAdapter.bindToRecyclerView(rvMain);
        setupItemClick();
        initNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BaseEvent baseEvent) {
        UserBean user = App.getInstance().getCurrentUser();
        switch (baseEvent.getType()) {
            case UPDATE_UNIT: // 小区名称
                // Keeps the previous title when the stored unit name is empty.
                if (user != null && !TextUtils.isEmpty(user.getPunitName())) {
                    tvCurPunit.setText(user.getPunitName());
                }
                break;
            case REQUEST_AUTH: // 权限配置
                showToast("管理员已更新您的菜单栏");
                // A server-side permission change reloads the config with the full-screen
                // progress.
                loading = true;
                loadData(true);
                break;
            case PATROL_SN_REFRESH: // 刷新巡航sn
                dataPresenter.loadPunitInfo();
                break;
            case SWITCH_PUNIT:
                // Name, id and address are read from data, extra1 and extra2, the order
                // MineMainFragment posts them in; null or empty values become "".
                String punitName = (String) baseEvent.getData();
                String punitId = (String) baseEvent.getExtra1();
                String punitAddr = (String) baseEvent.getExtra2();
                punitName = StringUtils.isEmpty(punitName) ? "" : punitName;
                punitId = StringUtils.isEmpty(punitId) ? "" : punitId;
                punitAddr = StringUtils.isEmpty(punitAddr) ? "" : punitAddr;
                tvCurPunit.setText(punitName);
                Map<String, String> params = new HashMap<>();
                // The server update is only sent when a user is signed in; the reload steps below
                // run in either case.
                if (user != null) {
                    params.put("punitId", punitId);
                    params.put("pmuid", user.getPmuid());
                    new UpdatePunitPresenter(getActivity(), this).requestUpdate(params);
                }
                loading = true;
                loadData(true);
                dataPresenter.loadPunitInfo();
                dataPresenter.loadUserFace();
                // The unit is saved on the current user before loadPunitData, which reads punitId
                // from that same user, so door channels are fetched for the new unit.
                saveCurrentPunit(punitName, punitId, punitAddr);
                loadPunitData();
                dataPresenter.loadPunitInfo();

                ((MainActivity) getActivity()).refreshMessages();
                break;
        }
    }

    @Override
    public void showGuards(List<GuardBean> guards) {
        // A null or empty list leaves the stored guards untouched; otherwise the table is cleared
        // and refilled so that it holds exactly this response.
        if (guards != null && guards.size() > 0) {
            AbstractDao guardBeanDao = App.getInstance().getDaoSession().getGuardBeanDao();
            guardBeanDao.deleteAll();
            for (GuardBean guardBean : guards) {
                LogUtil.debug("门禁设备名称 ----- > " + guardBean.getDcName() + "  门禁SN -------> " + guardBean.getSn());
                guardBeanDao.insert(guardBean);
            }
        }
    }

    @Override
    public void showGuardError(String message) {

    }

    @Override
    public void showAuthError(String message) {

    }

    @Override
    public void showLoadError(final String message) {
        // Mirrors showAuthConfig but also toasts the message and ends the refresh as failed.
        loading = false;
        EventBus.getDefault().post(new BaseEvent(Event.AUTH_CHANGE));
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
                progressMain.stopProgress();
                progressMain.setVisibility(View.GONE);
                refreshMenu();
                srlMain.finishRefresh(false);
                // Shows the refresh layout again only if refreshMenu did not switch to the
                // no-permission view.
                if (llNotPermission.getVisibility() != View.VISIBLE) {
                    srlMain.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Updates the title each time the tab resumes, picking up a unit saved while it was
        // hidden.
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null && !StringUtils.isEmpty(user.getPunitName()))
            tvCurPunit.setText(user.getPunitName());
    }


    /**
     * The scan screen is reached only through the QR permission wrapper, while the notice bar
     * opens the notice screen directly.
     */
    @OnClick({R.id.ivScan, R.id.llNotice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivScan:
                permissionChecker.show(new QrCodeScanPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        Router.open(getActivity(), "activity://ScanActivity");
                    }
                }));
                break;
            case R.id.llNotice:
                openNotice();
                break;
        }
    }
}
