/*
 * Screen showing one facility inspection record: a header of name, position, check time, inspector
 * and remark, a four-column grid of photos and a vertical list of checked items. initView builds
 * both adapters over the activity's own lists. onPresenterReady reads the record id and unit id
 * from the intent and asks DetailsPresenter to load them, and the presenter's loader calls back
 * showDetails or onError. showDetails refills the shared lists in place and notifies the adapters.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.module.inspection.equipment.MatterAdapter;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class DetailsInfoActivity extends BaseMvpActivity<DetailsView, DetailsPresenter, BaseEvent>
        implements DetailsView {

    private long patrolId;
    private String punitId;
    private RecycleViewDivider divider;
    /**
     * matters and imgs are the very lists handed to the adapters, so they must be modified in
     * place, never reassigned.
     */
    private List<FacilitiesItem> matters = new ArrayList<>();
    private List<PicBean> imgs = new ArrayList<>();
    private MatterAdapter matterAdapter;
    private DetailsAdapter imgAdapter;

    @BindView(R.id.equipment_name)
    TextView equipmentNameT;
    @BindView(R.id.equipment_addr)
    TextView equipmentAddr;
    @BindView(R.id.equipment_time)
    TextView equipmentTime;
    @BindView(R.id.patrol_name)
    TextView patrolName;
    @BindView(R.id.item_equipment_remark)
    TextView itemRemark;
    @BindView(R.id.img_rv)
    RecyclerView imgRv;
    @BindView(R.id.matter_rv)
    RecyclerView matterRv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_details;
    }

    @Override
    public void initData() {

    }

    /**
     * 显示详情
     */
    @Override
    public void showDetails(FacilitiesLog fac) {
        // A null name becomes an empty string so the labels below do not show the text null; for
        // example name Pump with position B2 gives the address line PumpB2, and a null position
        // adds nothing.
        if (fac.getFtName() == null)
            fac.setFtName("");
        PicBean.getImg(imgs, fac.getImages());
        imgAdapter.notifyDataSetChanged();

        equipmentNameT.setText(fac.getFtName() + "：");
        equipmentAddr.setText(fac.getFtName() + (fac.getPosition() == null ? "" : fac.getPosition()));
        equipmentTime.setText("录入时间：" + DateUtils.formatTimestampString(fac.getCheckDate()));
        patrolName.setText("巡检人：" + fac.getCheckName());
        itemRemark.setText("备注：" + fac.getRemark());
        // Clearing before adding keeps only the latest record's items when details are shown more
        // than once.
        matters.clear();
        matters.addAll(fac.getItems());
        matterAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.inspection22));
        divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp);
        matterRv.addItemDecoration(divider);
        // showDetails relies on initView having created both adapters before any result arrives.
        matterAdapter = new MatterAdapter(this, matters, R.layout.item_equipment_matter, false);
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        matterRv.setLayoutManager(ll);
        matterRv.setAdapter(matterAdapter);

        imgRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        imgAdapter = new DetailsAdapter(this, imgs, R.layout.item_equipment_img);
        imgRv.setAdapter(imgAdapter);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPresenterReady() {
        if (getIntent() != null && getIntent().hasExtra("id")) {
            // Without an id extra patrolId stays 0, and without punitId it stays null; both are
            // passed on unchanged.
            patrolId = getIntent().getLongExtra("id", (long) 0);
        }
        if (getIntent() != null && getIntent().hasExtra("punitId")) {
            punitId = getIntent().getStringExtra("punitId");
        }
        presenter.loadDetails(patrolId, punitId);
    }

    @Override
    protected DetailsPresenter createPresenter() {
        return new DetailsPresenter(this, this);
    }
}
