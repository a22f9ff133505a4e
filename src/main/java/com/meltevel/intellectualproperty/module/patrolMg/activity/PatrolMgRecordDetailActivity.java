/*
 * Shows one check record. The record type and id come from the starting intent, and the presenter
 * loads the record with them once it is ready. The result comes back through showRecord, and
 * updateViews rebuilds every view from it. Until a record arrives, updateViews blanks the texts
 * and hides the optional rows. Tapping the thumbnail opens an image pager over all of the record's
 * pictures. A LoadingDialog created in initView is shown by showMessage and dismissed by
 * showLoading, so initView must have run before any request reports progress.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecord;
import com.meltevel.intellectualproperty.module.patrol.presenter.PatrolRecordPresenter;
import com.meltevel.intellectualproperty.patrol.view2.PatrolRecordView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.PatrolMgRecordItemAdapter;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description: 检查记录详情
 */
public class PatrolMgRecordDetailActivity extends BaseMvpActivity<PatrolRecordView, PatrolRecordPresenter, BaseEvent> implements PatrolRecordView {

    @BindView(R.id.checkName)
    TextView mCheckNameText;
    @BindView(R.id.checkResult)
    TextView mCheckResultText;
    @BindView(R.id.checkTime)
    TextView mCheckTimeText;
    @BindView(R.id.remarkLayout)
    LinearLayout mRemarkLayout;
    @BindView(R.id.remark)
    TextView mRemarkText;
    @BindView(R.id.pic)
    ImageView mPicImage;
    @BindView(R.id.picCount)
    TextView mPicCountText;
    @BindView(R.id.picLayout)
    LinearLayout mPicLayout;
    @BindView(R.id.contentLabel)
    TextView mContentLabelText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkNameLayout)
    LinearLayout mCheckNameLayout;
    @BindView(R.id.checkTimeLayout)
    LinearLayout mCheckTimeLayout;

    /**
     * Read once in initData and passed unchanged to presenter.loadRecord; 1 when the intent
     * carries no "type" extra.
     */
    private int type; // 类型
    /**
     * 0 when the intent carries no "id" extra; it is still sent to the presenter.
     */
    private int id; // 记录id
    /**
     * Null until showRecord delivers a result; updateViews and onPicClicked both treat null as
     * "nothing loaded yet".
     */
    private PatrolMgRecord record;
    private LoadingDialog loadingDialog;

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);

        setTitleText(getString(R.string.detail));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.divider_1dp));
        mRecyclerView.setHasFixedSize(true);

        // The record is normally still null at this point, so this call puts the screen in its
        // empty state rather than showing data.
        updateViews();
    }

    /**
     * Every branch sets both the text and the visibility of the views it touches, so the method
     * can run any number of times and always reflects only the current record.
     */
    private void updateViews() {
        if (record == null) {
            mCheckNameText.setText("");
            mCheckResultText.setText("");
            mCheckTimeText.setText("");
            mRemarkText.setText("");

            mRemarkLayout.setVisibility(View.GONE);
            mPicLayout.setVisibility(View.GONE);
            mCheckNameLayout.setVisibility(View.GONE);
            mCheckTimeLayout.setVisibility(View.GONE);
            return;
        }

        mCheckNameText.setText(StringUtils.nullToEmpty(record.getPmuName()));
        mCheckResultText.setText(record.getStateText());

        // A not-yet-checked record hides the checker name and time rows, while the result text is
        // still filled in above.
        if (record.isNoCheck()) {
            mCheckNameLayout.setVisibility(View.GONE);
            mCheckTimeLayout.setVisibility(View.GONE);
        } else {
            mCheckNameLayout.setVisibility(View.VISIBLE);
            mCheckTimeLayout.setVisibility(View.VISIBLE);
        }

        // Starts from the label color and is overridden only for the two known outcomes: green
        // when normal, red when abnormal; any other state keeps item_label.
        int color = R.color.item_label;
        if (record.isNormal()) {
            color = R.color.state_green;
        } else if (record.isAbNormal()) {
            color = R.color.state_red;
        }
        // The value above is a resource id, so it is resolved to an actual color through
        // ContextCompat.
        mCheckResultText.setTextColor(ContextCompat.getColor(this, color));

        mCheckTimeText.setText(StringUtils.nullToEmpty(record.getEndTimeStr()));

        // The remark row appears only for a non-empty remark; a null or empty remark hides it and
        // leaves the previous remark text in place.
        if (StringUtils.isNotEmpty(record.getRemark())) {
            mRemarkText.setText(record.getRemark());
            mRemarkLayout.setVisibility(View.VISIBLE);
        } else {
            mRemarkLayout.setVisibility(View.GONE);
        }

        // Only the first picture is loaded as the thumbnail, while the count text reports the
        // total; with three pictures the select_pic_hint string is formatted with 3.
        if (record.getPics() != null && record.getPics().size() > 0) {
            mPicLayout.setVisibility(View.VISIBLE);
            mPicCountText.setText(getString(R.string.select_pic_hint, record.getPics().size()));

            RequestBuilder<android.graphics.Bitmap> request = Glide.with(this).asBitmap().load(record.getPics().get(0));
            // The road_faile image stays in the thumbnail while Glide loads the first URL.
            request.placeholder(R.mipmap.road_faile);
            request.into(mPicImage);
        } else {
            mPicLayout.setVisibility(View.GONE);
        }

        // The content label shows only when there is at least one item. The adapter below is still
        // rebuilt on every call, empty when the record has no item list.
        if (record.getItemList() != null && record.getItemList().size() > 0) {
            mContentLabelText.setVisibility(View.VISIBLE);
        } else {
            mContentLabelText.setVisibility(View.GONE);
        }

        // A null item list is replaced with an empty list, so the adapter always receives a list.
        PatrolMgRecordItemAdapter adapter = new PatrolMgRecordItemAdapter(this, record.getItemList() != null ? record.getItemList() : new ArrayList<PatrolMgRecord.PatrolMgRecordItem>(), R.layout.item_patrol_mg_record_item);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onPresenterReady() {
        // Uses the type and id read in initData. The record arrives through showRecord, and
        // failures arrive as a toast through onError or showError.
        presenter.loadRecord(type, id);
    }

    @Override
    protected PatrolRecordPresenter createPresenter() {
        return new PatrolRecordPresenter(this, this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        // A request has started.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_record_detail;
    }

    @OnClick(R.id.pic)
    public void onPicClicked() {
        // Without a record or with no pictures there is nothing to page through, so the click does
        // nothing.
        if (record == null || record.getPics() == null || record.getPics().isEmpty()) return;

        Intent mainIntent = new Intent(this, ImagePagerActivity.class);
        // The list is passed as a Serializable extra; the cast throws a ClassCastException if the
        // list returned by getPics is not Serializable.
        mainIntent.putExtra("image_urls", (Serializable)record.getPics());
        // The pager opens on index 0, the same picture the thumbnail shows.
        mainIntent.putExtra("image_index", 0);
        startActivity(mainIntent);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showRecord(PatrolMgRecord record) {
        // The record is stored before redrawing because both updateViews and onPicClicked read the
        // field instead of taking a parameter.
        this.record = record;
        updateViews();
    }

}
