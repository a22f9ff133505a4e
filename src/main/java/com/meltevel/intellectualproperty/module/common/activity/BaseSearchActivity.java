/*
 * Runs a keyword search screen whose results come from the subclass: each edit of the keyword
 * field resets to page 1 and calls loadData, and the subclass reports back through onLoadSuccess
 * or onLoadError. The fields page, state, loading and keyword are shared by the text watcher, the
 * load-more listener, refresh and both result callbacks. state tells the callbacks whether to
 * replace the list (REFRESH) or append to it (MORE). Paging by pull-up happens only when
 * enableLoadMore returns true, and createAdapter must return an adapter or the screen closes
 * during initView.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchActivity extends BaseAppActivity
{

    @BindView(R.id.etKeyword)
    EditText mEtKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created once in initView from createAdapter; every result callback writes into it.
     */
    private BaseQuickAdapter       adapter;
    private LoadingDialog          loadingDialog;
    /**
     * A result that arrives while state is still INIT matches neither switch case in onLoadSuccess
     * or onLoadError, so the adapter is left untouched.
     */
    protected RefreshStateEm state = RefreshStateEm.INIT;
    /**
     * One-based page number: set back to 1 for each new keyword or refresh, raised by each
     * load-more pull and lowered again by a failed MORE load.
     */
    private   int                  page    = 1;
    /**
     * While true, a new load-more pull is ended at once as failed rather than starting a second
     * request; onLoadSuccess and onLoadError clear it.
     */
    private   boolean              loading = false;
    /**
     * The latest text in the field, passed to every loadData call, including load-more and
     * refresh.
     */
    private   String               keyword;

    @Override
    public void initLayout()
    {
        setContentView(R.layout.search_activity);
    }

    @Override
    protected void beforeInit()
    {
        super.beforeInit();
        // Entry has no transition animation; finish below does the same for exit.
        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.activity_none, R.anim.activity_none);
    }

    public void dismissLoading(){
        if (this.loadingDialog != null)
            this.loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy()
    {
        // Any loading dialog is dismissed before the activity is torn down.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.llHeader));
        // The footer is set up either way, but the load-more listener is attached only when the
        // subclass opts in.
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, enableLoadMore());
        if (enableLoadMore())
        {
            mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
            {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout)
                {
                    // Example: page 1 is shown, a pull sets page to 2 and state to MORE and calls
                    // loadData(2, keyword); a second pull before that result arrives is finished
                    // as failed and requests nothing.
                    if(!loading){
                        loading = true;
                        page++;
                        state = RefreshStateEm.MORE;
                        loadData(page,keyword);
                    }else{
                        mRefreshLayout.finishLoadMore(false);
                    }

                }
            });
        }
        this.adapter = createAdapter();
        // Without an adapter the screen shows a toast and closes; the return keeps the steps below
        // from using a null adapter.
        if (this.adapter == null)
        {
            showToast2("加载错误");
            finish();
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(getItemDecoration());
        adapter.bindToRecyclerView(mRecyclerView);
        // Pull-to-refresh stays off; load-more stays off until onLoadSuccess turns it on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        // The layout's own hint is kept unless the subclass returns a non-empty one.
        if (!StringUtils.isEmpty(getSearchHint()))
            mEtKeyword.setHint(getSearchHint());
        mEtKeyword.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Clearing the text empties the list locally without calling loadData and leaves
                // state unchanged; any other text starts a new REFRESH search from page 1.
                String str = s.toString();
                keyword = str;
                if (StringUtils.isEmpty(str))
                {
                    page = 1;
                    adapter.setNewData(new ArrayList());
                } else
                {
                    page = 1;
                    state = RefreshStateEm.REFRESH;
                    loadData(page, keyword);
                }
            }
        });
    }

    /**
     * Subclasses may override this to use a different divider.
     */
    protected RecyclerView.ItemDecoration getItemDecoration()
    {
        return new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item);
    }

    /**
     * Reloads page 1 for the current keyword. Unlike the text watcher, it sets loading, so
     * load-more pulls are refused until the result arrives.
     */
    protected void refresh(){
        page = 1;
        state = RefreshStateEm.REFRESH;
        loading = true;
        loadData(1,keyword);
    }

    /**
     * One dialog is created on first use and reused, with its message replaced on each call.
     */
    public void showLoadingDialog(String text)
    {
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    /**
     * For MORE, page-- undoes the increment so the next pull asks for the same page again: a
     * failed page 3 puts page back to 2, and the next pull requests 3 again. For REFRESH, only the
     * refresh is marked failed.
     */
    protected final void onLoadError(String err){
        showToast2(err);
        loading = false;
        switch (state){
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                page--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * A null list is treated as empty. REFRESH replaces the data. MORE appends a non-empty page,
     * or marks the footer as having no more data when the page is empty.
     */
    protected final void onLoadSuccess(List list)
    {
        if (list == null)
            list = new ArrayList();
        switch(state){
            case REFRESH:
                adapter.setNewData(list);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (list.size() > 0){
                    adapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                }else{
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // An empty non-MORE result passes false to setEnableLoadMore and setEnableAutoLoadMore, as
        // initView does. Any MORE result or non-empty list passes true.
        if(state!=RefreshStateEm.MORE&&list.size()==0){
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loading=false;
        // The empty-state view is installed only once, after the first result, so an empty list
        // from then on shows the placeholder.
        if (adapter.getEmptyViewCount() == 0) adapter.setEmptyView(R.layout.view_data_empty);
    }

    /**
     * Returning null or an empty string keeps the layout's hint.
     */
    protected String getSearchHint(){
        return null;
    }

    /**
     * Defaults to false; a subclass returns true to get page-by-page loading.
     */
    protected boolean enableLoadMore(){
        return false;
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public boolean isSupportSwipeBack()
    {
        return false;
    }

    /**
     * Must return a non-null adapter, or initView closes the screen.
     */
    public abstract BaseQuickAdapter createAdapter();

    /**
     * Called from the text watcher, the load-more listener and refresh. Each call should end in
     * onLoadSuccess or onLoadError; otherwise loading stays true after a load-more or refresh, and
     * every later pull is refused.
     */
    public abstract void loadData(int page, String keyword);

    /**
     * The cancel button closes the screen with the no-animation exit from finish.
     */
    @OnClick(R.id.btnCancel)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btnCancel:
                finish();
                break;
            default:
                break;
        }
    }
}
