/*
 * Collects a name for a new patrol label and sends it to the presenter's uploadLabel when save is
 * clicked. Nothing is loaded on start. On success, showEditSuccess shows a toast and posts
 * PATROL_LABEL_LIST_REFRESH, which makes the list screen reload, and then closes this screen.
 * Upload failures reach onError and are shown as a toast.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.label;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.patrol.view.label.PatrolLabelEditView;
import com.meltevel.intellectualproperty.module.patrol.presenter.label.PatrolLabelUploadPresenter;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 新增巡更管理标签界面
 */
public class PatrolMgLabelAddActivity extends BaseMvpActivity<PatrolLabelEditView,
        PatrolLabelUploadPresenter, BaseEvent> implements PatrolLabelEditView {

    /*************** UI相关 *********************/
    @BindView(R.id.name)
    ClearEditText mNameEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_label_edit;
    }

    @Override
    protected PatrolLabelUploadPresenter createPresenter() {
        return new PatrolLabelUploadPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitleText("新增标签");
    }

    @Override
    public void initListener() {
    }

    /*************** UI 相关方法 ************************/
    @Override
    public void showEditSuccess() {
        showToast2( "添加成功");
        // 通知标签列表刷新界面
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_LABEL_LIST_REFRESH));
        // The event is posted before finish, so the list screen has already started reloading when
        // the user returns to it.
        finish();
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showLoading12(message);
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        String name = mNameEdit.getText().toString();
        // An empty name ends the click here with a toast, and the presenter is never called.
        if (StringUtils.isEmpty(name)) {
            showToast2("请输入标签名称");
            return;
        }

        // The outcome comes back through showEditSuccess or onError.
        presenter.uploadLabel(name);
    }

    @Override
    public void onError(String errorMsg) {
        showToast2( errorMsg);
    }
}
