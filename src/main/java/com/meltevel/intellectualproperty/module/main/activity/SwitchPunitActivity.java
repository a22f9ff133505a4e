/*
 * Lets the user pick a punit from a list and returns the choice to the screen that started this
 * one. initView shows the current user's punit name as the title and adds a header, then creates
 * the adapter. initData asks PunitSelectPresenter for the list. Its callbacks fill the adapter
 * through showPunits and swap the refresh layout for a dot progress bar. A tapped item, or a pick
 * returned from SwitchPunitSearchActivity, is sent back with result code 1 and the extras
 * punitName, punitId and punitAddr, and then the screen finishes.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.main.adapter.SwitchPunitAdapter;
import com.meltevel.intellectualproperty.backlog.presenter.PunitSelectPresenter;
import com.meltevel.intellectualproperty.patrol.view.PatrolStatusView;
import com.meltevel.intellectualproperty.patrol.view.PunitSelectView;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SwitchPunitActivity extends AppActivity implements PunitSelectView {
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    private SwitchPunitAdapter adapter;
    /**
     * Created in initData and released in onDestroy when the activity ends.
     */
    private PatrolStatusView presenter;

    /**
     * Shows the current user's punit name and address above the list. It must run after the
     * adapter is created in initView, because it adds the header to that adapter.
     */
    private void showPunitHeader() {
        UserBean user = App.getInstance().getCurrentUser();
        View header = View.inflate(this, R.layout.punit_switch_header, null);
        TextView tvName = header.findViewById(R.id.current_punit_name_text);
        TextView tvAddr = header.findViewById(R.id.current_punit_info_text);

        tvName.setText(user.getPunitName());
        tvAddr.setText(user.getPunitAddr());

        adapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        presenter = new PunitSelectPresenter(this);
        presenter.loadPunits(true, "");
    }

    @Override
    public void initListener() {
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult, which forwards the search
                // screen's pick.
                startActivityForResult(new Intent(SwitchPunitActivity.this, SwitchPunitSearchActivity.class), 1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Only taps on the row's container view return a result; taps on other child views
                // are ignored.
                Punit item = (Punit) adapter.getItem(pos);
                if (view.getId() == R.id.container) {
                    Intent intent = new Intent();
                    intent.putExtra("punitName", item.getUnitName());
                    intent.putExtra("punitId", item.getPunitId());
                    intent.putExtra("punitAddr", item.getAddr());
                    // Result code 1 with these three extras is what the caller reads; the search
                    // screen uses the same code and keys.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showPunits(List<Punit> list) {
        // A null list from the presenter becomes an empty list, so the adapter is cleared rather
        // than handed null.
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.setNewData(list);
    }

    @Override
    public void showPunitName(String name) {
        showToast2(name);
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the list's layout space while the progress bar runs; hideProgress undoes
        // both steps in reverse order.
        srlMain.setVisibility(View.INVISIBLE);
        progressMain.startProgress();
    }

    @Override
    public void hideProgress() {
        progressMain.stopProgress();
        srlMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        UserBean user = App.getInstance().getCurrentUser();
        // With no current user there is no title or header to show, so a toast appears and the
        // screen closes before any list setup.
        if (user == null) {
            showToast2("加载失败");
            finish();
            return;
        }
        setTitleText(user.getPunitName());
        addTitleRightView(R.layout.punit_layout_switch_header);

        RefreshLayoutHelper.setupFooterOnly(this, srlMain);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, R.drawable.divider));
        // A null animator disables item change animations when setNewData replaces the rows.
        rvMain.setItemAnimator(null);

        List<Punit> initList = new ArrayList<>();
        adapter = new SwitchPunitAdapter(initList);
        // Attaches the adapter to rvMain, so later setNewData calls from showPunits update the
        // visible list directly.
        adapter.bindToRecyclerView(rvMain);

        showPunitHeader();

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.punit_switch_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the search screen's request code 1 with result code 1 and a punitName
        // extra. Anything else, such as a back press on the search screen, leaves this screen
        // open.
        if (requestCode == 1 && resultCode == 1 && data != null && data.hasExtra("punitName")) {
            String punitName = data.getStringExtra("punitName");
            String punitId = data.getStringExtra("punitId");
            String punitAddr = data.getStringExtra("punitAddr");
            // Copies the three extras into a new intent and passes them on to this screen's own
            // caller, so the caller gets the same result whether the pick came from the list or
            // from the search.
            Intent intent=new Intent();
            intent.putExtra("punitName",punitName);
            intent.putExtra("punitId",punitId);
            intent.putExtra("punitAddr",punitAddr);
            setResult(1,intent);
            finish();
        }
    }
}
