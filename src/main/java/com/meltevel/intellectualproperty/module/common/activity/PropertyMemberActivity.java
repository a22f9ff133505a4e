/*
 * Lets the user pick one or several property members from a list loaded by the presenter, then
 * returns the choice to the caller as an activity result. initData reads the mode (1 single, 2
 * multi) and any earlier selection, and builds a check adapter over memberNames. onPresenterReady
 * asks the presenter to load the members, and showMembers fills members and memberNames in
 * parallel, so list index i in both refers to the same person. The confirm button appears only
 * while something is checked. Its click turns the adapter's selected indices back into
 * PropertyMember objects. An opaque "serValue" extra is passed back unchanged so the caller can
 * match the reply to its request.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.j.c.presenter.PropertyMemberPresenter;
import com.meltevel.intellectualproperty.view.list.PropertyMemberView;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseCheckAdapter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <b>功能描述：</b><br/>
 *     单选、多选（分配）选择成员页面
 */
public class PropertyMemberActivity extends BaseMvpActivity<PropertyMemberView, PropertyMemberPresenter, BaseEvent> implements PropertyMemberView {

    private TextView confirmView;
    //     1单选 2 多选
    private int type;
    /**
     * Caller-supplied value copied back into every result unchanged.
     */
    private Serializable serializableValue;

    private String memberName;
    private int memberUid;
    /**
     * Members chosen before this screen opened; showMembers checks the matching rows. It is reused
     * to collect the final choice in multi mode.
     */
    private Set<PropertyMember> selectedMembers;
    private String title;
    private boolean tipVisible;
    private String tipLabel;

    @BindView(R.id.tipMessage)
    TextView mTipMessageText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headTipLayout)
    LinearLayout mHeadTipLayout;
    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private LoadingDialog loadingDialog;
    /**
     * Kept index-aligned with memberNames, which is the list the adapter displays; the adapter's
     * selected indices index into both lists.
     */
    private List<PropertyMember> members = new ArrayList<>();
    private List<String> memberNames = new ArrayList<>();
    private ChooseCheckAdapter adapter;


    @Override
    protected PropertyMemberPresenter createPresenter() {
        return new PropertyMemberPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadPropertyMembers();
    }

    @Override
    public void initData() {

        type = getIntent().getIntExtra("type", 1);
        serializableValue = getIntent().getSerializableExtra("serValue");
        memberUid = getIntent().getIntExtra("pmuid", -1);
        memberName = getIntent().getStringExtra("pmuName");
        selectedMembers = (Set<PropertyMember>) getIntent().getSerializableExtra("value");
        title = getIntent().getStringExtra("title");
        tipVisible = getIntent().getBooleanExtra("tipMemberVisible", false);
        tipLabel = getIntent().getStringExtra("tipMemberLabel");
        if (tipLabel == null) tipLabel = "";

        // When the caller passes only a single member id (pmuid) and no selected set, a
        // placeholder member holding just that id is made so the row can be pre-checked. The tip
        // line then shows the label followed by the passed name.
        if (memberUid != -1 && (selectedMembers == null || selectedMembers.isEmpty())) {
            selectedMembers = new HashSet<>();
            PropertyMember propertyMember = new PropertyMember();
            propertyMember.setPmuid(memberUid + "");
            selectedMembers.add(propertyMember);
            if (tipVisible)
                mTipMessageText.setText(tipLabel + memberName);
        }

        setTitleText(title);
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        // Passing the same memberNames list means later clear/addAll calls in showMembers change
        // the adapter's data directly. The last argument turns on multi-check only for type 2.
        adapter = new ChooseCheckAdapter(this, memberNames, R.layout.item_choose_channel, type == 2);
        adapter.setParkVisible(false);
        adapter.setOnCheckChangeListener(new ChooseCheckAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked, int position) {
                if (tipVisible) {
                    // The tip text follows the row most recently toggled, in both check and
                    // uncheck directions.
                    mTipMessageText.setText(tipLabel + members.get(position).getRealName());
                }
                updateConfirmVisibility();
            }
        });
        mRecyclerView.setAdapter(adapter);

        // The confirm button lives in the header layout added just above, so it can only be looked
        // up after addTitleRightView.
        confirmView = mTitleRightLayout.findViewById(R.id.info);
        confirmView.setText(R.string.ok);
        confirmView.setVisibility(View.GONE);

        mHeadTipLayout.setVisibility(tipVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous selection is thrown away and rebuilt from the adapter's current
                // checks.
                if (selectedMembers == null) {
                    selectedMembers = new HashSet<>();
                } else {
                    selectedMembers.clear();
                }

                // Multi mode always finishes, returning the member set plus comma-joined names and
                // ids in index order. For example, checked rows {0,2} over names A,B,C give name
                // "A,C". An empty selection returns empty strings.
                if (type == 2) {
                    Set<Integer> selected = adapter.getSelected();
                    String realNames = "";
                    String pmuids = "";
                    if (selected != null && selected.size() > 0) {
                        List<String> names = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        for (Integer index : selected) {
                            selectedMembers.add(members.get(index));
                            names.add(members.get(index).getRealName());
                            ids.add(members.get(index).getPmuid());
                        }

                        realNames = StringUtils.join(names, ',');
                        pmuids = StringUtils.join(ids, ',');
                    }

                    Intent result = new Intent();
                    result.putExtra("value", (Serializable) selectedMembers);
                    //realName Str
                    result.putExtra("name", realNames);
                    //pmuid Str
                    result.putExtra("id", pmuids);
                    result.putExtra("serValue", serializableValue);
                    setResult(RESULT_OK, result);
                    finish();
                } else if (type == 1) {
                    Set<Integer> selected = adapter.getSelected();
                    if (selected != null && selected.size() > 0) {
                        Intent result = new Intent();
                        Integer index = selected.iterator().next();
                        result.putExtra("value", (Serializable) members.get(index));
                        result.putExtra("serValue", serializableValue);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 更新列表布局
     */
    private void updateListVisibility() {
        if (memberNames != null && memberNames.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示、隐藏确认按钮
     */
    private void updateConfirmVisibility() {
        // Shared by the check listener and showMembers, so the button reflects both user taps and
        // the initial pre-selection.
        if (adapter.getSelected() != null && adapter.getSelected().size() > 0) {
            confirmView.setVisibility(View.VISIBLE);
        } else {
            confirmView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(String message) {
        // Relies on initView having created loadingDialog.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_check_list;
    }

    @Override
    public void showMessage(String message) {
        showToast2(message);
    }

    @Override
    public void showMembers(List<PropertyMember> members) {
        // Preselected row indices are worked out from the incoming list before the shared lists
        // are replaced. selectAll is applied first, then data is swapped in, and both visibility
        // updates run last.
        this.members.clear();
        memberNames.clear();
        List<String> names = new ArrayList<>();
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < members.size(); i++) {
            names.add(members.get(i).getRealName());
            // Matching uses the set's contains, so it depends on how PropertyMember defines
            // equality.
            if (this.selectedMembers != null && this.selectedMembers.size() > 0 &&
                    this.selectedMembers.contains(members.get(i))) {
                selected.add(i);
            }
        }
        // Any previous checks are replaced by the indices computed above.
        adapter.selectAll(selected);
        this.members.addAll(members);
        memberNames.addAll(names);
        updateConfirmVisibility();
        updateListVisibility();
    }

    @OnClick(R.id.deleteImg)
    public void onTipClicked() {
        mHeadTipLayout.setVisibility(View.GONE);
    }
}
