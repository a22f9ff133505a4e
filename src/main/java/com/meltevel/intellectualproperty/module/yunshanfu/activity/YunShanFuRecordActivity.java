/*
 * Shows previously uploaded photos in a three-column grid. initData creates the presenter and asks
 * it to load the list. The presenter answers with showStringList, carrying the image urls, or with
 * showLoadError, whose message is shown as a toast. Tapping an image opens a photo preview with
 * the whole list and the tapped position.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.file.contract.StringListPresenter;
import com.meltevel.intellectualproperty.file.contract.StringListView;
import com.meltevel.intellectualproperty.file.presenter.StringListPresenterImpl;
import com.meltevel.intellectualproperty.module.yunshanfu.adapter.YunShanFuRecordAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.Serializable;
import java.util.List;

public class YunShanFuRecordActivity extends AppActivity implements StringListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private StringListPresenter presenter;
    /**
     * Kept so the click listener sends the list as it was when last shown.
     */
    private List<String> imageUrls;
    private YunShanFuRecordAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    public void showStringList(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Each call builds a new adapter and binds it to the same RecyclerView, replacing the
        // previous one.
        adapter = new YunShanFuRecordAdapter(imageUrls);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the imageView child open the preview. Other child clicks are
                // ignored.
                if(view.getId() == R.id.imageView){
                    RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                    // The cast needs the presenter's list to be Serializable, as ArrayList is. Any
                    // other List type throws ClassCastException here.
                    request.withSerializable("url", (Serializable) YunShanFuRecordActivity.this.imageUrls);
                    // position is the tapped item's adapter position, for example 4 for the fifth
                    // image, so the preview can start on that image.
                    request.withInt("position", position);
                    request.open();
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new StringListPresenterImpl(this);
        presenter.loadStringList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yunshanfu_activity_record;
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String text) {
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public void showToast(String text) {
        showToast2(text);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        setTitleText("上传记录");

        // Three columns, so the fifth image (position 4) sits in row 2, column 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoadError(String str) {
        showToast2(str);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
