/*
 * Lists visitor cars for the current user's property unit, with pull-to-refresh, paged loading and
 * a search box. The search box filters by an 11-character mobile number or else by a plate number.
 * Each request goes to VisitorCarListPresenter with a page number. Results return through
 * onSuccess or onError, which post messages to a Handler, so the shared visitorCars list and the
 * adapter are changed only on that handler's thread. The refreshing flag decides whether the next
 * result replaces the list or is appended to it.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorCarActivity extends BaseMvpActivity<VisitorCarListView, VisitorCarListPresenter, BaseEvent> implements VisitorCarListView, XRecyclerView.LoadingListener {

    private VisitorCarAdapter adapter;

    /**
     * The same list object is handed to the adapter in initView, so the handler's clear and addAll
     * change what the adapter shows.
     */
    private List<VisitorCarBean> visitorCars = new ArrayList<VisitorCarBean>();

    @BindView(R.id.visitorcar_rcv)
    XRecyclerView xRecyclerView;

    @BindView(R.id.search_tv)
    TextView search_tv;

    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;

    /**
     * Page of the latest request: reset to 1 on every refresh or search and raised by one for each
     * load-more.
     */
    private int pageNum = 1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPresenterReady() {
        pageNum = 1;
        requestVisitorCars(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_car;
    }

    /**
     * True means the next result replaces the list; onLoadMore sets it false so results are
     * appended. It is read when the reply arrives, not when the request is sent.
     */
    private boolean refreshing = true;


    /**
     * A Handler built with no Looper binds to the thread that creates the activity, so message
     * handling runs there. Message what 1 carries a result list, and what 2 carries an error
     * string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<VisitorCarBean> visitorCar = (List<VisitorCarBean>) msg.obj;//获取访客车辆
                    // A refresh first resets the no-more state, and an empty or null page sets it
                    // again. Example: load-more on page 3 returns an empty list, so no-more is set
                    // and the list keeps its items; a refresh returning 10 cars clears the list
                    // and leaves 10.
                    if (refreshing) xRecyclerView.setNoMore(false);
                    if (visitorCar == null || visitorCar.isEmpty())
                        xRecyclerView.setNoMore(true);

                    if (refreshing) {//刷新时先清空数据
                        visitorCars.clear();
                    }
                    if (visitorCar != null)
                        visitorCars.addAll(visitorCar);

                    if (visitorCars != null && visitorCars.size() > 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    String err = (String) msg.obj;
                    showToast2(err);
                    break;
            }
        }
    };

    //请求添加条件
    private void requestVisitorCars(int pageNum) {
        // The parameter shadows the pageNum field. An empty filter sends only punitId and page. A
        // trimmed filter of exactly 11 characters is sent as mobile, and any other length as
        // plateNum.
        Map<String, String> params = new HashMap<String, String>();
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        if (!TextUtils.isEmpty(mFilterEdit.getText().toString().trim())) {
            if (mFilterEdit.getText().toString().trim().length() == 11) {
                params.put("mobile", mFilterEdit.getText().toString().trim());
            } else {
                params.put("plateNum", mFilterEdit.getText().toString().trim());
            }
        }
        params.put("page", String.valueOf(pageNum));
        presenter.loadVisitorCars(params);
    }

    //第一次打开软键盘是默认点了输入框请求焦点，触摸其他位置软键盘消失
    public boolean isOutsideEditText(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch is not strictly
        // inside its window bounds, so a touch exactly on an edge counts as outside; a null or
        // non-EditText focus returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected VisitorCarListPresenter createPresenter() {
        return new VisitorCarListPresenter(this, this);
    }

    @Override
    public void initData() {
        setTitleText("访客车辆");
        mFilterEdit.setHint("请输入业主手机号或车牌号");
        this.xRecyclerView.setRefreshing(true);
        this.xRecyclerView.setLoadingListener(this);
    }

    @Override
    public void initListener() {
        // The adapter is used here, so initView, which creates it, must run before initListener.
        mFilterEdit.addTextChangedListener(textWatcher);
        adapter.setOnItemClickListener(new VisitorCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VisitorCarAdapter.ViewName name, int position) {
                if (name == VisitorCarAdapter.ViewName.LLDETAIL) {
                    Intent intent = new Intent(VisitorCarActivity.this, VisitorCarDetailActivity.class);
                    // position is the one tagged at bind time and indexes the same visitorCars
                    // list the adapter reads.
                    intent.putExtra("Id", visitorCars.get(position).getId());
                    startActivity(intent);
                } else if (name == VisitorCarAdapter.ViewName.CALLPHONE) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialIntent.setData(Uri.parse("tel:" + visitorCars.get(position).getMobile()));
                    startActivity(dialIntent);
                }
            }
        });
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts at page 1 in refresh mode, so the filtered results replace the
                // current list.
                pageNum = 1;
                refreshing = true;
                requestVisitorCars(pageNum);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked for hiding the keyboard, and it still goes through normal
        // dispatch; other actions go to the window first and fall back to onTouchEvent when
        // nothing consumes them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLayoutManager(layoutManager);
        adapter = new VisitorCarAdapter(this, visitorCars);
        xRecyclerView.setAdapter(adapter);
    }


    /**
     * 使用Textwatch实时对输入框的内容进行监听
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            if (TextUtils.isEmpty(s.toString())) {
                search_tv.setVisibility(View.GONE);
            } else {
                search_tv.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // When the box is emptied, for example by its clear button, the unfiltered list is
            // reloaded from page 1 and replaces the filtered results.
            if (TextUtils.isEmpty(s.toString())) {
                pageNum = 1;
                refreshing = true;
                requestVisitorCars(pageNum);
            }
        }
    };

    @Override
    public void onRefresh() {
        refreshing = true;
        // refreshComplete runs before the request is sent, not when its reply arrives.
        xRecyclerView.refreshComplete();
        pageNum = 1;
        requestVisitorCars(pageNum);
    }

    @Override
    public void onLoadMore() {
        this.pageNum += 1;
        refreshing = false;
        requestVisitorCars(pageNum);
    }

    @Override
    public void onSuccess(List<VisitorCarBean> visitorCarBeans) {
        // Message codes 1 and 2 match the cases in handleMessage.
        handler.obtainMessage(1, visitorCarBeans).sendToTarget();
    }

    @Override
    public void onError(String errorMsg) {
        handler.obtainMessage(2, errorMsg).sendToTarget();
    }

}
