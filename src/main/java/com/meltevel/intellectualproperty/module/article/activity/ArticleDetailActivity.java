package com.meltevel.intellectualproperty.module.article.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.ArticleCheckBean;
import com.meltevel.intellectualproperty.bean.ArticleDataBean;
import com.meltevel.intellectualproperty.bean.ArticleItemDataBean;
import com.meltevel.intellectualproperty.em.article.ArticleCurNode;
import com.meltevel.intellectualproperty.em.article.ArticleType;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.article.adapter.ArticleMXAdapter;
import com.meltevel.intellectualproperty.module.article.adapter.ArticleTrackAdapter;
import com.meltevel.intellectualproperty.module.article.contract.ArticleSubmitPresenter;
import com.meltevel.intellectualproperty.module.article.contract.ArticleSubmitView;
import com.meltevel.intellectualproperty.module.article.presenter.ArticleSubmitPresenterImpl;
import com.meltevel.intellectualproperty.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 放行单详情：申请人、房屋、搬运时间、物品明细和各节点的审核记录。单子停在物业审核（curNode 2）
 * 且有审核权限时可审核，停在门岗放行（curNode 3）且有放行权限时可放行；结果提交后通知列表刷新。
 * extra "id" 为放行单 id，"punitId" 可选（默认当前项目）。
 */
public class ArticleDetailActivity extends AppActivity<BaseEvent> implements ArticleSubmitView {

    @BindView(R.id.tvRegName)
    TextView tvRegName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.rvTrack)
    RecyclerView rvTrack;
    @BindView(R.id.llFooter)
    View llFooter;
    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.btnPass)
    TextView btnPass;

    private ArticleSubmitPresenter presenter;
    private final List<ArticleItemDataBean> items = new ArrayList<>();
    private final List<ArticleCheckBean> checks = new ArrayList<>();
    private ArticleMXAdapter itemAdapter;
    private ArticleTrackAdapter trackAdapter;

    private String articleId;
    private String punitId;
    private String mobile;
    /** What the footer buttons do: Check, Release, or null when nothing is due. */
    private ArticleType actionType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.article_detail));
        itemAdapter = new ArticleMXAdapter(this, items);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setNestedScrollingEnabled(false);
        rvItems.setAdapter(itemAdapter);
        trackAdapter = new ArticleTrackAdapter(this, checks);
        rvTrack.setLayoutManager(new LinearLayoutManager(this));
        rvTrack.setNestedScrollingEnabled(false);
        rvTrack.setAdapter(trackAdapter);
        llFooter.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        articleId = getIntent().getStringExtra("id");
        punitId = getIntent().getStringExtra("punitId");
        UserBean user = App.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(punitId) && user != null) {
            punitId = user.getPunitId();
        }
        presenter = new ArticleSubmitPresenterImpl(this);
        presenter.loadArticleData(punitId, articleId);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.btnPass, R.id.btnRefuse, R.id.tvMobile})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnPass:
                submit(true);
                break;
            case R.id.btnRefuse:
                submit(false);
                break;
            case R.id.tvMobile:
                if (!TextUtils.isEmpty(mobile)) {
                    startActivity(IntentUtils.getDialIntent(mobile));
                }
                break;
        }
    }

    private void submit(boolean pass) {
        if (actionType == null) {
            return;
        }
        String note = etNote.getText().toString().trim();
        // A refusal needs a reason.
        if (!pass && TextUtils.isEmpty(note)) {
            showToast2(getString(R.string.article_refuse_note));
            return;
        }
        presenter.submitArticle(actionType, pass, articleId, note);
    }

    @Override
    public void showArticleData(ArticleDataBean data) {
        if (data == null) {
            return;
        }
        mobile = data.getMobile();
        tvRegName.setText(data.getRegName());
        tvMobile.setText(data.getMobile());
        tvHouse.setText(data.getUnitName() + " " + data.getBurName());
        tvType.setText(data.getPtypeStr());
        tvTime.setText(DateUtils.formatTimestampWithOptions(data.getHandlingDate(), false, false));
        tvState.setText(data.getCheckResultStr());
        tvRemarks.setText(data.getRemarks());
        items.clear();
        if (data.getItemList() != null) items.addAll(data.getItemList());
        itemAdapter.notifyDataSetChanged();
        checks.clear();
        if (data.getCheckList() != null) checks.addAll(data.getCheckList());
        trackAdapter.notifyDataSetChanged();

        actionType = null;
        String node = String.valueOf(data.getCurNode());
        if (data.getCurCheckResult() == 0) {
            if (ArticleCurNode.PropertyCheck.getValue().equals(node)
                    && App.getInstance().getAuthConfig().hasPermission(AuthConstant.Article_Check)) {
                actionType = ArticleType.Check;
            } else if (ArticleCurNode.Release.getValue().equals(node)
                    && App.getInstance().getAuthConfig().hasPermission(AuthConstant.Article_Release)) {
                actionType = ArticleType.Release;
            }
        }
        llFooter.setVisibility(actionType == null ? View.GONE : View.VISIBLE);
        btnPass.setText(actionType == ArticleType.Release ? R.string.article_release : R.string.article_check_pass);
    }

    @Override
    public void onCheckSucceeded(ArticleType type, boolean isArticleRel, String msg) {
        showToast2(msg);
        EventBus.getDefault().post(new BaseEvent(Event.ARTICLE_STATE));
        finish();
    }

    @Override
    public void onSubmitFailed(ArticleType type, boolean isArticleRel, String errMsg) {
        showToast2(errMsg);
    }

    @Override
    public void showArticleLoadError(String msg) {
        dismissLoading();
        showToast2(msg);
    }

    @Override
    public void showArticleLoading() {
        showLoading12(getString(R.string.geting));
    }

    @Override
    public void hideLoading() {
        dismissLoading();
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
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
