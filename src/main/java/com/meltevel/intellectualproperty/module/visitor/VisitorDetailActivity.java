/*
 * Visitor detail screen that receives a VisitorBean in the "data" extra and prepares its form
 * fields and a horizontal image strip. initData sets the title and calls setupViews only when the
 * extra exists. setupViews empties the five text fields and attaches a VisitorDetailImageAdapter
 * with no items. The back arrow click, routed through the generated binding, finishes the
 * activity.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.VisitorBean;

public class VisitorDetailActivity extends BaseMvpActivity{

    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.time_et)
    EditText mTimeEt;
    @BindView(R.id.visitor_num_et)
    EditText mVisitorNumEt;
    @BindView(R.id.visitor_target_et)
    EditText mVisitorTargetEt;
    @BindView(R.id.visitor_note_et)
    EditText mVisitorNoteEt;
    @BindView(R.id.visitor_imageview_rv)
    RecyclerView mVisitorImageviewRv;

    private VisitorDetailImageAdapter imageAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.visitor_detail));
        // Both the intent null check and the hasExtra check must pass. Otherwise the fields stay
        // as inflated and no adapter is attached to the RecyclerView.
        if (getIntent() != null && getIntent().hasExtra("data")) {
            setupViews((VisitorBean) getIntent().getSerializableExtra("data"));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected ValueHolder createPresenter() {
        // The presenter type here is a plain ValueHolder, and onPresenterReady does nothing with
        // it.
        return new ValueHolder<>();
    }

    @Override
    @OnClick({R.id.title_left_iv})
    public void onClick(View view) {
        // Only the title back arrow is bound to this method, so any other id falls through with no
        // action.
        if (view.getId() == R.id.title_left_iv) {
            finish();
        }

    }

    private void setupViews(VisitorBean data) {

        // Every text field is reset to an empty string before the list is set up.
        mNameEt.setText("");
        mTimeEt.setText("");
        mVisitorNumEt.setText("");
        mVisitorTargetEt.setText("");
        mVisitorNoteEt.setText("");

        // The adapter starts with a null list, so the strip shows no images after setup.
        imageAdapter = new VisitorDetailImageAdapter(this, null, R.layout.item_visitor_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the image items side by side in one scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mVisitorImageviewRv.setLayoutManager(linearLayoutManager);
        mVisitorImageviewRv.setAdapter(imageAdapter);
    }

}
