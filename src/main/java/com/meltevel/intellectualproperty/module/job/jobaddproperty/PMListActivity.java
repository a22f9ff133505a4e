/*
 * Shows the property staff list so the user can pick an assignee, and returns the chosen member to
 * the calling screen. Once the presenter is ready, the current user's punitId and pmuid go to
 * PMListPresenter, plus any name already typed. The reply arrives in onSuccess, which refills the
 * members list that PMListAdapter holds by reference. Typing in the filter box then narrows that
 * list locally through the adapter's Filter. Tapping a row's ll_choose layout sends the member at
 * that displayed position back with result code 88 and closes the screen, and touches outside the
 * focused EditText hide the soft keyboard.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PMListActivity extends BaseMvpActivity<PMListView, PMListPresenter, BaseEvent> implements PMListView {

    @BindView(R.id.joblist_rcv)
    RecyclerView joblist_rcv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;

    private PMListAdapter adapter;
    /**
     * Backing list handed to the adapter by reference. onSuccess changes it in place, so the
     * adapter sees new rows without being given a new list.
     */
    private List<PropertyMember> members = new ArrayList<>();
    private HashMap<String, String> params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_list;
    }

    @Override
    public void initData() {
        setTitleText("物业人员");
        mFilterEdit.setHint("请输入姓名");
    }

    @Override
    public void initListener() {
        mFilterEdit.addTextChangedListener(watcher);
        // Uses adapter, which initView creates, so initView has to run before this method or the
        // call fails on a null adapter.
        adapter.setItemClickListener(new PMListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, PMListAdapter.ViewName vName, int pos) {
                //点击了选中布局，返回数据
                if (vName == PMListAdapter.ViewName.LLCHOOSE) {
                    Intent intent = new Intent();
                    // pos indexes displayedMembers, the filtered list, not members. This way the
                    // returned member is the one in the row the user tapped, even while a filter
                    // is active.
                    intent.putExtra("pm", adapter.displayedMembers.get(pos));
                    setResult(88, intent);
                    finish();
                }
            }
        });
    }

    //监听文本输入
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text also goes to the adapter's Filter, which answers an empty query with the
            // full list, so clearing the box restores every row.
            if (TextUtils.isEmpty(s.toString())) {
                //不做处理
            }
            //遍历需要控件去匹配
            adapter.getFilter().filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取点击事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus(); //获取当前焦点所在的view
            // isOutsideEditText returns false when nothing has focus or the focus is not an
            // EditText, so the keyboard is only hidden while an EditText holds focus.
            if (isOutsideEditText(v, ev)) {//判断用户点击的是否是EditText以外的区域
                InputMethodManager mInputMethodManager =
                        (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                //获取InputMethodManager，隐藏软键盘
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(), 0
                    );
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions take the same route as the default Activity dispatch: the window gets the
        // event first, and onTouchEvent runs only if nothing consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void initView() {
        //设置排列方式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        joblist_rcv.setLayoutManager(layoutManager);
        //添加分割线
        joblist_rcv.addItemDecoration(new RecycleViewDivider(this, 0));
        joblist_rcv.setLayoutManager(layoutManager);
        adapter = new PMListAdapter(this, members);
        joblist_rcv.setAdapter(adapter);
    }

    @Override
    public void onError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(List<PropertyMember> result) {
        // An empty result skips the clear, so the rows already shown stay; a non-empty result
        // replaces them completely.
        if (result != null && result.size() > 0) {
            members.clear();
        }

        members.addAll(result);

        // notifyDataSetChanged is posted to the UI thread, so this callback can safely be invoked
        // from a network thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        // The name filter goes to the server only here, using whatever text is in the box when the
        // presenter becomes ready; later typing filters locally.
        params = new HashMap<String, String>();
        UserBean user = App.getInstance().getCurrentUser();
        params.put("punitId", user.getPunitId());
        params.put("pmuid", user.getPmuid());
        if (!mFilterEdit.getText().toString().trim().equals("")) {
            params.put("name", mFilterEdit.getText().toString().trim());
        }
        presenter.requestPMList(params);
    }

    @Override
    protected PMListPresenter createPresenter() {
        return new PMListPresenter(this, this);
    }

    /**
     * Tests the touch point against the view's bounds in window coordinates using strict
     * inequalities. Example: an EditText at (40,200) sized 600x100 contains a touch only for
     * 40<x<640 and 200<y<300, so (40,250) on its left edge counts as outside and (300,250) as
     * inside.
     */
    public boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }
}
