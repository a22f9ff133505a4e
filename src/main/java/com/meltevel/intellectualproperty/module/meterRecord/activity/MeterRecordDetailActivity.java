/*
 * Reads the room, month, meter type and title from the launching intent in initView, writes a
 * one-line heading from them, and sets up an empty list. When the base activity reports its
 * presenter ready, the stored values are sent to loadRecordDetails. The presenter's answer lands
 * in showRecordDetails, and errors and progress are forwarded to the base activity's toast and
 * loading dialog.
 */
package com.meltevel.intellectualproperty.module.meterRecord.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordDetail;
import com.meltevel.intellectualproperty.em.meterRecord.data.MeterRecordTypeEm;
import com.meltevel.intellectualproperty.meter.presenter.MeterRecordDetailPresenter;
import com.meltevel.intellectualproperty.meter.view.MeterRecordDetailView;
import com.meltevel.intellectualproperty.module.meterRecord.adapter.MeterRecordDetailAdapter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * One month's readings of one meter type in a room (extras burId, date yyyy-MM, meterType, title).
 */
public class MeterRecordDetailActivity extends BaseMvpActivity<MeterRecordDetailView, MeterRecordDetailPresenter, BaseEvent>
        implements MeterRecordDetailView {

    @BindView(R.id.date)
    TextView mDateText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MeterRecordDetailAdapter adapter;

    private String burId;
    private String date;
    private int meterType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_record_detail;
    }

    @Override
    public void initView() {
        burId = getIntent().getStringExtra("burId");
        date = getIntent().getStringExtra("date");
        // Without a meterType extra the screen shows the water type.
        meterType = getIntent().getIntExtra("meterType", MeterRecordTypeEm.Water.code);
        setTitleText(getString(R.string.meter_record_detail));
        String title = getIntent().getStringExtra("title");
        String typeLabel = "";
        // This is a linear search by code: if several constants shared a code the last one would
        // win, and an unknown code leaves the label empty.
        for (MeterRecordTypeEm type : MeterRecordTypeEm.values()) {
            if (type.code == meterType) typeLabel = type.label;
        }
        // E.g. title "A-101" gives "A-101  " + formatted date + "  " + label; an empty title drops
        // both its text and its spacing.
        mDateText.setText((StringUtils.isEmpty(title) ? "" : title + "  ") + StringUtils.format(date) + "  " + typeLabel);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item));
        adapter = new MeterRecordDetailAdapter(new ArrayList<MeterRecordDetail>());
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected MeterRecordDetailPresenter createPresenter() {
        return new MeterRecordDetailPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // Relies on initView having already filled burId, date and meterType.
        presenter.loadRecordDetails(burId, date, meterType);
    }

    @Override
    public void showRecordDetails(List<MeterRecordDetail> details) {
        // A null result is shown as an empty list, which brings up the empty-data view set next.
        adapter.setNewData(details != null ? details : new ArrayList<MeterRecordDetail>());
        adapter.setEmptyView(R.layout.view_data_empty);
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showLoading(String msg) {
        // Both loading calls go to the base activity's dialog helpers.
        showLoading12(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
