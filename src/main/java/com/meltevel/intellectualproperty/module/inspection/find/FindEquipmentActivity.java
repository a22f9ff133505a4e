/*
 * Shows a paged list of facility inspection log entries, filtered by facility, unit, type and an
 * ismc flag, all held in one shared query object. initView fills the query from intent extras and
 * the current user, then builds the permission-driven filter popup and the list. onPresenterReady
 * issues the first load. Refresh, load-more and the two popup items each change the query's page
 * or ismc and pass it back to the presenter. Results return through showFacilitiesLogs, and
 * failures through onError, which also steps the page back.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthParentItem;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.utils.CustomPopupWindow;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检设备查询列表
 */
public class FindEquipmentActivity extends BaseMvpActivity<FindEquipmentView, FindEquipmentPresenter, BaseEvent>
        implements FindEquipmentView, XRecyclerView.LoadingListener, CustomPopupWindow.OnShowListener {
    @BindView(R.id.equipment_find_linear)
    LinearLayout linearLayout;
    @BindView(R.id.equipment_name)
    TextView nameText;
    @BindView(R.id.equipment_addr)
    TextView addrText;
    @BindView(R.id.equipment_rv)
    XRecyclerView xRecyclerView;
    private FindEquipmentAdapter adapter;
    private RecycleViewDivider itemDecoration;
    /**
     * Backing list, shared with the adapter by reference. It is cleared when page 1 arrives and
     * appended to for later pages, then the adapter is notified.
     */
    private java.util.List<FacilitiesLog> facilitiesLogs = new ArrayList<>();
    /**
     * Single query reused by every load, so each change to page or ismc is sent as is on the next
     * presenter call.
     */
    private FacilitiesLog query = new FacilitiesLog();
    private String punitId;
    private CustomPopupWindow filterPopup;

    /**
     * Shows the title's right button only when some permission scope exists. Each popup item is
     * made visible according to the scope. With "allmine" both items show and the title is kept;
     * with exactly "mine" or "all" one item shows and the title switches to match. It then sets
     * ismc to 1 only for a scope of exactly "mine", overwriting the value initView chose from the
     * type.
     */
    private void setupPopupWindow() {
        String scope = getAuthScope("D", "D1", "D2");
        if (!TextUtils.isEmpty(scope)) {
            setTitleRightVisibility(View.VISIBLE);
            setTitleRightImage(R.mipmap.down);
            setTitleRightPadding(30, 20, 15, 20);
        }

        View view = View.inflate(this, R.layout.popup_scan_text, null);
        // These checks are case-sensitive and do not match "ALL", so the full-permission scope is
        // handled by the separate else-if branches.
        if (!TextUtils.isEmpty(scope) && (scope.equals("mine") || scope.contains("mine"))) {
            view.findViewById(R.id.pop_scan_text2).setVisibility(View.VISIBLE);
            if (scope.equals("mine")) {
                setTitleText(getString(R.string.inspection30));
            }
        } else if (!TextUtils.isEmpty(scope) && scope.equals("ALL")) {
            view.findViewById(R.id.pop_scan_text2).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.pop_scan_text2).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(scope) && (scope.equals("all") || scope.contains("all"))) {
            view.findViewById(R.id.pop_scan_text1).setVisibility(View.VISIBLE);
            if (scope.equals("all")) {
                setTitleText(getString(R.string.inspection24));
            }
        } else if (!TextUtils.isEmpty(scope) && scope.equals("ALL")) {
            view.findViewById(R.id.pop_scan_text1).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.pop_scan_text1).setVisibility(View.GONE);
        }
        // scope cannot be null here because getAuthScope starts from an empty string. For
        // "allmine" or "ALL" this sets ismc to 0, the same value item text1 sends.
        if (scope.equals("mine")) {
            query.setIsmc(1);
        } else {
            query.setIsmc(0);
        }

        CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this);
        builder.setAnchorView(view);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setAnimationStyle(R.style.AnimDown);
        builder.setOnShowListener(this);
        builder.setCancelable(true);
        filterPopup = builder.build();
        bindPopupItemClicks(view);

        // An intent extra "single" equal to "single" hides both filter items, whatever the scope
        // allowed above.
        if (getIntent() != null && getIntent().hasExtra("single")
                && getIntent().getStringExtra("single").equals("single")) {
            view.findViewById(R.id.pop_scan_text1).setVisibility(View.GONE);
            view.findViewById(R.id.pop_scan_text2).setVisibility(View.GONE);
        }
    }

    /**
     * Each item switches the title and ismc, resets to page 1 and reloads. Page 1 makes
     * showFacilitiesLogs clear the old rows instead of appending to them.
     */
    private void bindPopupItemClicks(View view) {
        view.findViewById(R.id.pop_scan_text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTitleText(getString(R.string.inspection24));
                filterPopup.dismiss();
                query.setIsmc(0);
                query.setPage(1);
                presenter.loadFacilitiesLogs(query);
            }
        });

        view.findViewById(R.id.pop_scan_text2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTitleText(getString(R.string.inspection30));
                filterPopup.dismiss();
                query.setIsmc(1);
                query.setPage(1);
                presenter.loadFacilitiesLogs(query);
            }
        });
    }

    /**
     * Returns "ALL" when the config grants every permission. Otherwise it appends "mine" and "all"
     * for each matching child of parent parentName, in child order: children D2 then D1 give "allmine".
     * Returns "" when nothing matches or the config is missing.
     */
    private String getAuthScope(String parentName, String mine, String all) {
        String result = "";
        AuthConfig authConfig = App.getInstance().getAuthConfig();
        if (authConfig != null && authConfig.getIsAllAuth() == 1) {
            return "ALL";
        }
        if (authConfig != null && authConfig.getAuthList() != null && authConfig.getAuthList().size() > 0) {
            for (int i = 0; i < authConfig.getAuthList().size(); i++) {
                // The break is checked before each parent, so once one parent named parentName
                // yields a match, later parents with the same name are skipped.
                if (!TextUtils.isEmpty(result)) {
                    break;
                }
                AuthParentItem parent = authConfig.getAuthList().get(i);
                if (parent.getName().equals(parentName)) {
                    if (parent.getItem() != null && parent.getItem().size() > 0) {
                        for (int j = 0; j < parent.getItem().size(); j++) {
                            if (parent.getItem().get(j).getName().equals(mine)) {
                                result += "mine";
                            } else if (parent.getItem().get(j).getName().equals(all)) {
                                result += "all";
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected FindEquipmentPresenter createPresenter() {
        return new FindEquipmentPresenter(this, this);
    }

    /**
     * Page 1 replaces the rows and later pages append. Load-more is turned off when the page is
     * empty (with a toast) or shorter than 15 rows: for example, 12 rows on page 2 are appended
     * and then no further page is requested. The header shows the first row's name and position.
     */
    @Override
    public void showFacilitiesLogs(List<FacilitiesLog> facilitiesLogList) {
        // refreshComplete runs first so the pull indicator stops even when the page is empty.
        xRecyclerView.refreshComplete();
        if (query.getPage() == 1)
            facilitiesLogs.clear();

        if (facilitiesLogList == null || facilitiesLogList.size() == 0) {
            xRecyclerView.setLoadingMoreEnabled(false);
            showToastRes(R.string.nomore_loading);
        } else {
            xRecyclerView.setLoadingMoreEnabled(true);
            facilitiesLogs.addAll(facilitiesLogList);
        }

        if (facilitiesLogList != null && facilitiesLogList.size() < 15) {
            xRecyclerView.setLoadingMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();

        // Guards get(0) when page 1 came back empty; the header then keeps its previous text.
        if (facilitiesLogs.size() != 0) {
            nameText.setText(facilitiesLogs.get(0).getFtName() + "：");
            addrText.setText(facilitiesLogs.get(0).getPosition());
        }
    }

    /**
     * Missing extras leave fid and type at whatever FacilitiesLog starts with. punitId falls back
     * to the current user's unit.
     */
    @Override
    public void initView() {
        if (getIntent() != null && getIntent().hasExtra("id")) {
            long fid = getIntent().getLongExtra("id", 0);
            query.setFid(fid);
        }
        if (getIntent() != null && getIntent().hasExtra("punitId")) {
            punitId = getIntent().getStringExtra("punitId");
            query.setPunitId(punitId);
        } else {
            query.setPunitId(App.getInstance().getCurrentUser().getPunitId());
        }
        if (getIntent() != null && getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            query.setType(type);
        }
        query.setState(-1);
        LogUtil.error("facilitiesLog--fid=" + query.getFid());
        // fid 0 and -1 both hide the facility header, and any other id shows it. The adapter hides
        // the per-row name and address for any fid other than 0.
        if (query.getFid() == 0 || query.getFid() == -1) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

        switch (query.getType()) {
            case 1:
                query.setIsmc(1);
                setTitleText(getString(R.string.inspection30));
                break;
            case 2:
                query.setIsmc(0);
                setTitleText(getString(R.string.inspection23));
                break;
            default:
                setTitleText(getString(R.string.inspection24));
                break;
        }

        // Runs after the type switch, so its scope-based ismc and title replace the ones just
        // chosen.
        setupPopupWindow();
        itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_3dp);
        xRecyclerView.addItemDecoration(itemDecoration);
        // The adapter receives fid and punitId as they are now, so later changes to the query do
        // not reach the rows' detail link.
        adapter = new FindEquipmentAdapter(this, facilitiesLogs, R.layout.item_equipment, query.getFid(), query.getPunitId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Re-enables load-more, which an earlier short page may have turned off, then reloads from
     * page 1.
     */
    @Override
    public void onRefresh() {
        xRecyclerView.setLoadingMoreEnabled(true);
        query.setPage(1);
        presenter.loadFacilitiesLogs(query);
    }

    /**
     * The page is advanced before the call; onError moves it back if the load fails.
     */
    @Override
    public void onLoadMore() {
        query.setPage(query.getPage() + 1);
        presenter.loadFacilitiesLogs(query);
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadFacilitiesLogs(query);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_find;
    }

    /**
     * Rolling back only above page 1 keeps the next load-more on the failed page. A failure on
     * page 3 leaves page 2, so the retry asks for page 3 again.
     */
    @Override
    public void onError(String error) {
        if (xRecyclerView != null) {
            xRecyclerView.refreshComplete();
        }
        if (query.getPage() > 1) {
            query.setPage(query.getPage() - 1);
        }
        showToast2(error);
    }

    @Override
    public void onShow(View anchorView, int popupSize) {

    }

    /**
     * The popup opens only once it is built and while it is not already showing, so a tap while it
     * is open does nothing.
     */
    @Override
    @OnClick({R.id.title_left_iv, R.id.title_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.title_right_iv:
                if (filterPopup == null || filterPopup.isShowing()) return;
                filterPopup.showAsDropDown(view);
                break;
        }
    }
}
