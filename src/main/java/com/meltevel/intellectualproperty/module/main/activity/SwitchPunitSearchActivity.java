/*
 * Search version of the punit picker, built on BaseSearchActivity. loadData forwards the typed
 * keyword to PunitSelectPresenter, whose callbacks hand results to onLoadSuccess and show or
 * dismiss a loading dialog. Load more is disabled, and loadData ignores its page argument. Tapping
 * a result sets result code 1 with punitName, punitId and punitAddr extras and finishes;
 * SwitchPunitActivity then forwards these to its own caller.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.main.adapter.SwitchPunitAdapter;
import com.meltevel.intellectualproperty.backlog.presenter.PunitSelectPresenter;
import com.meltevel.intellectualproperty.patrol.view.PatrolStatusView;
import com.meltevel.intellectualproperty.patrol.view.PunitSelectView;

import java.util.ArrayList;
import java.util.List;

public class SwitchPunitSearchActivity extends BaseSearchActivity implements PunitSelectView {
    private PatrolStatusView presenter;

    @Override
    public void initData() {
        // loadData dereferences presenter, which exists only after this method has run.
        super.initData();
        presenter = new PunitSelectPresenter(this);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showPunits(List<Punit> list) {
        onLoadSuccess(list);
    }

    @Override
    public void showPunitName(String name) {
        onLoadError(name);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.geting));
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected String getSearchHint() {
        return "请输入项目名称";
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    public BaseQuickAdapter<? extends Object, BaseViewHolder> createAdapter() {
        // Uses the same adapter class as the list screen, so result rows look the same and carry
        // the same container view.
        BaseQuickAdapter adapter = new SwitchPunitAdapter(new ArrayList<Punit>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                Punit item = (Punit) adapter.getItem(pos);
                // Same extras keys and result code as the list screen, so that screen's
                // onActivityResult can forward the pick unchanged.
                if (view.getId() == R.id.container) {
                    Intent intent = new Intent();
                    intent.putExtra("punitName",item.getUnitName());
                    intent.putExtra("punitId",item.getPunitId());
                    intent.putExtra("punitAddr",item.getAddr());
                    setResult(1,intent);
                    finish();
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int page, String keyword) {
        // Passes false and the keyword, where the list screen's initial call passes true and an
        // empty string.
        presenter.loadPunits(false, keyword);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
