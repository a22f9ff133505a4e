/*
 * Lets the user pick door channels for a member, plus an admin flag shown as a checkbox. initData
 * reads the launch extras and builds the adapter around the shared channelList. onPresenterReady
 * loads the channels, and in mode 2 also the member. onSuccess fills the list and pre-checks
 * channels chosen before. On confirm the checked rows become authList. If lift-control channels
 * are among them and admin is off, LCListActivity runs first and its floor result is merged back.
 * Mode 1 returns the list to the caller with result code 107, and mode 2 uploads it through the
 * presenter.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.menu.addguard.AddGuardPresenter;
import com.meltevel.intellectualproperty.module.menu.addguard.AddGuardView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelListActivity extends BaseMvpActivity<AddGuardView, AddGuardPresenter, BaseEvent>
        implements AddGuardView {
    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    private ChannelListAdapter adapter;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    /**
     * Drawn as the tvAuth checkbox. It is passed on as 1 when confirm submits with it set.
     */
    private boolean isAdmin;
    /**
     * Taken from the "adminEnable" extra, which defaults to true. When false, tvAuth is hidden and
     * the "isAdmin" extra is not read.
     */
    private boolean adminEnable;

    /**
     * The adapter is built on this same list object, so clearing and refilling it in onSuccess
     * changes what the adapter shows. The adapter's checked positions are indexes into it.
     */
    private ArrayList<DoorChannel> channelList = new ArrayList<>();

    /**
     * Rebuilt on every confirm with one AuthBean per checked channel, holding only dchId. fnums is
     * filled in later from the LCListActivity result.
     */
    private ArrayList<AuthBean> authList = new ArrayList<>();
    /**
     * The earlier selection from the "selectChannel" extra. It is kept until channels load,
     * because only then can ids be matched to rows.
     */
    private List<AuthBean> selectedAuthList = new ArrayList<>();

    /**
     * 1 returns the selection to the caller, 2 uploads it for the member. Missing extras default
     * to 1.
     */
    private int type;
    private Integer peopleId;
    private String punitId;
    /**
     * Set by showManagerMember after loadManagerMember in mode 2. submitResult reads its fields in
     * that mode, so the member has to have arrived before a mode-2 submit.
     */
    private ManagerMemberBean member;

    private void updateAuthIcon() {
        tvAuth.setVisibility(adminEnable ? View.VISIBLE : View.GONE);

        Drawable drawable = getResources().getDrawable(isAdmin ? R.mipmap.ic_work_checkbox_selected
                : R.mipmap.ic_work_checkbox_normal);

        // 设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, so the setBounds call above
        // is what gives the icon a non-zero size.
        tvAuth.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * isAdmin is 1 or 0 from the confirm button and -1 from the floor-selection path. In mode 1,
     * -1 leaves the "isAdmin" extra out of the result. In mode 2 the value is passed to
     * uploadGuard as is. For example, picking one lift channel with admin off leads to
     * LCListActivity, then result 108, then submitResult(-1).
     */
    private void submitResult(int isAdmin) {
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("authBeanList", authList);
            if (isAdmin != -1) intent.putExtra("isAdmin", isAdmin);
            setResult(107, intent);
            finish();
        } else if (type == 2) {
            // The upload outcome comes back through showUploadSuccess, which closes the screen, or
            // showUploadError, which only shows a toast.
            presenter.uploadGuard(punitId, peopleId, member.getBuId(), member.getBurId(),
                    member.getName(), Integer.valueOf(member.getType()), member.getMobile(),
                    member.isOpenDoorPush(), member.getIdCard(), member.getCardType(), Integer.valueOf(member.getGender()),
                    member.getNationCode(), member.getNationalityCode(), member.getBirthPlace(), member.getDateOfBirth(),
                    member.getHouseType(), member.getCheckInTime(), member.getPcategory(), member.getHouseSepState(),
                    member.getComeTime(), member.getEngLastName(), member.getEngName(), member.getVisaValidPeriod(),
                    isAdmin, authList);
        }
    }

    /**
     * Uses selected_nor, the same icon the adapter uses for a checked row, once the checked count
     * reaches the list size. For example, 3 of 3 checked shows it and 2 of 3 does not. With no
     * channels, 0 ≥ 0 also shows it.
     */
    private void updateCheckAllIcon() {
        Drawable drawable = getResources().getDrawable(adapter.getCheckedCount() >= channelList.size() ?
                R.mipmap.selected_nor : R.mipmap.selected_pre);
        // 设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCheckAll.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showManagerMember(ManagerMemberBean manager) {
        this.member = manager;
    }

    @Override
    public void showFetchError(String message) {
        showToast2(message);
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        peopleId = getIntent().getIntExtra("peopleId", 0);
        punitId = getIntent().getStringExtra("punitId");
        adminEnable = getIntent().getBooleanExtra("adminEnable", true);

        // Falls back to the logged-in user's unit when the extra is missing or empty. Both the
        // channel load and the member load use this value.
        if (StringUtils.isEmpty(punitId))
            punitId = App.getInstance().getCurrentUser().getPunitId();

        selectedAuthList.clear();
        if (adminEnable) {
            // Only an extra of exactly 1 turns the flag on. Otherwise isAdmin keeps its default of
            // false.
            if (getIntent() != null && getIntent().hasExtra("isAdmin"))
                this.isAdmin = getIntent().getIntExtra("isAdmin", 0) == 1;
        }
        updateAuthIcon();

        // Only the ids and fnums of these beans are used later, in onSuccess.
        if (getIntent() != null && getIntent().hasExtra("selectChannel") && getIntent().getSerializableExtra("selectChannel") != null) {
            selectedAuthList.addAll((ArrayList<AuthBean>) getIntent().getSerializableExtra("selectChannel"));
        }

        adapter = new ChannelListAdapter(channelList);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row container toggle a channel. The check-all icon is refreshed
                // after every toggle.
                if (view.getId() == R.id.container) {
                    ChannelListActivity.this.adapter.toggleChecked(position);
                    updateCheckAllIcon();
                }
            }
        });
    }

    @Override
    protected AddGuardPresenter createPresenter() {
        return new AddGuardPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // The channel list is requested for punitId and arrives through onSuccess or onError. In
        // mode 2 the member's data is requested as well.
        Map<String, String> params = new HashMap<>();
        params.put("punitId", punitId);
        presenter.loadDoorChannels(params);
        if (type == 2 && peopleId != null) {
            presenter.loadManagerMember(punitId, peopleId);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_auth;
    }

    @Override
    public void initView() {
        setTitleText("通道列表");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL,
                R.drawable.divider_item));
    }

    @Override
    public void showUploadSuccess() {
        showToast2(getString(R.string.txt_commit_success));
        finish();
    }

    @Override
    public void showUploadError(String message) {
        showToast2(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, only the result code. A result that arrives without an
        // Intent is ignored.
        LogUtil.error("requestCode = " + requestCode + "resultCode=" + resultCode);
        if (data == null)
            return;

        // 108 is the result code this screen expects back from LCListActivity.
        if (108 == resultCode) {
            if (data.hasExtra("DoorChaneLC")) {
                // Copies floors onto authList by id. Each returned channel with non-empty fnums
                // updates the first AuthBean whose dchId equals its id as a string. For example,
                // channel 12 with fnums "3,4" sets fnums on the bean with dchId "12".
                ArrayList<DoorChannel> channelList_ = (ArrayList<DoorChannel>) data.getSerializableExtra("DoorChaneLC");
                for (int i = 0; i < channelList_.size(); i++) {
                    String id = "" + channelList_.get(i).getId();
                    String lcName = channelList_.get(i).getFnums();
                    if (!TextUtils.isEmpty(lcName)) {
                        for (int j = 0; j < authList.size(); j++) {
                            if (authList.get(j).getDchId().equals(id)) {
                                authList.get(j).setFnums(lcName);
                                break;
                            }
                        }
                    }
                }
            }
            // Submits even when the extra is missing, in which case no floors are merged.
            submitResult(-1);
        }
    }

    @Override
    public void onError(String message) {
        // Posted to the UI thread so the toast is shown from the main thread, whichever thread
        // calls back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
            }
        });
    }

    @Override
    public void onSuccess(final ArrayList<com.google.gson.JsonObject> list) {
        // A null response leaves the current list and checks untouched.
        if (list == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The empty view is attached only once a response arrives, so none is shown while
                // loading.
                adapter.setEmptyView(R.layout.view_data_empty);

                List<DoorChannel> data = JsonUtils.jsonElementsToList(list,
                        DoorChannel.class);
                // The list is refilled in place rather than reassigned, because the adapter holds
                // this same reference.
                channelList.clear();
                channelList.addAll(data);

                // For each earlier selection, the first channel with the same id is toggled and
                // given the saved fnums if any. Toggling flips the check, so an id listed twice in
                // selectedAuthList ends up unchecked.
                if (channelList != null && channelList.size() > 0 && selectedAuthList != null
                        && selectedAuthList.size() > 0) {
                    for (int i = 0; i < selectedAuthList.size(); i++) {
                        String id = selectedAuthList.get(i).getDchId();
                        String lcName = selectedAuthList.get(i).getFnums();

                        for (int j = 0; j < channelList.size(); j++) {
                            String id_ = "" + channelList.get(j).getId();
                            if (id.equals(id_)) {
                                adapter.toggleChecked(j);
                                if (!TextUtils.isEmpty(lcName)) {
                                    channelList.get(j).setFnums(lcName);
                                }
                                break;
                            }
                        }
                    }
                }

                // Redraws the rows with their new check marks, then the check-all icon, which
                // depends on the checked count.
                adapter.notifyDataSetChanged();
                updateCheckAllIcon();
            }
        });
    }

    @OnClick({R.id.tvCheckAll, R.id.tvAuth, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheckAll:
                adapter.toggleCheckAll();
                updateCheckAllIcon();
                break;
            case R.id.tvAuth:
                // Turning the flag off is always allowed. Turning it on needs at least one checked
                // channel whose getIsLc() is 1, otherwise a toast is shown and the flag stays
                // false.
                if (isAdmin) {
                    isAdmin = false;
                    updateAuthIcon();
                } else {
                    boolean tag = false;
                    for (Integer position : adapter.getCheckedPositions()) {
                        if (channelList.get(position).getIsLc() == 1) {
                            tag = true;
                            break;
                        }
                    }
                    if (!tag) {
                        showToast2("请先选择有梯控通道");
                        isAdmin = false;
                    } else isAdmin = true;

                    updateAuthIcon();
                }
                break;
            case R.id.btnConfirm:
                // Builds authList in the set's iteration order and collects the lift-control
                // channels separately for floor selection.
                Set<Integer> positions = adapter.getCheckedPositions();
                authList.clear();
                ArrayList<DoorChannel> selectLcList = new ArrayList<>();
                boolean tag = false;
                for (Integer position : positions) {
                    DoorChannel channel = channelList.get(position);
                    if (channel.getIsLc() == 1) {
                        selectLcList.add(channel);
                        tag = true;
                    }
                    AuthBean authBean = new AuthBean();
                    authBean.setDchId(channel.getId() + "");
                    authList.add(authBean);
                }
                // With admin set, the result is submitted as 1 straight away and no floors are
                // picked. Without admin, checked lift channels open LCListActivity under request
                // code 108. With no lift channels checked, the result is submitted as 0.
                if (isAdmin) {
                    submitResult(1);
                } else {
                    if (tag) {
                        Intent intent = new Intent(ChannelListActivity.this, LCListActivity.class);
                        intent.putExtra("selectLcList", selectLcList);
                        ChannelListActivity.this.startActivityForResult(intent, 108);
                    } else {
                        submitResult(0);
                    }
                }
                break;
        }
    }
}
