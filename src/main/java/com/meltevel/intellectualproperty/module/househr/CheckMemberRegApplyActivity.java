/*
 * Review screen for a member registration application. The user picks pass ("1", the default) or
 * reject ("2"), writes an optional remark and submits. The presenter is sent pmuid, appId,
 * checkResult and checkMsg. When onCheckResult arrives, the screen shows a toast and posts a
 * refresh event. If the review passed and a peopleId came back, it opens the result page, and then
 * it closes. Touches outside a focused text field hide the soft keyboard.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CheckMemberRegApplyActivity extends BaseMvpActivity<CheckRegView, CheckRegApplicationPresenter, BaseEvent> implements CheckRegView
{

    @BindView(R.id.et_desc)
    TextView et_desc;
    @BindView(R.id.bt_pass)
    TextView bt_pass;
    @BindView(R.id.bt_donotpass)
    TextView bt_donotpass;

    /**
     * appId and punitId come from intent extras in onPresenterReady and become null if those
     * extras are absent.
     */
    private String appId = "";
    private String punitId = "";
    /**
     * Because it starts as "1", submitting without tapping either button sends a pass.
     */
    private String checkResult  ="1";//1:审核通过，2审核不通过

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText, and
     * the event is then dispatched normally. Other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev))
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev))
        {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's rectangle in window coordinates. The inequalities
     * are strict, so a point on the exact edge counts as outside. For example, an EditText at
     * (100,200) sized 300×80: a touch at (150,250) gives false and one at (50,250) gives true. A
     * null or non-EditText view gives false.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event)
    {
        if (v != null && (v instanceof EditText))
        {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    @Override
    protected void onPresenterReady() {
        appId = getIntent().getStringExtra("appId");
        punitId = getIntent().getStringExtra("punitId");


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        setTitleText("审核意见");


    }

    @Override
    protected CheckRegApplicationPresenter createPresenter() {
        return new CheckRegApplicationPresenter(this, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_checkjob;
    }

    @Override
    public void initView() {
        bt_pass.setText("审核通过");
        bt_donotpass.setText("驳回");
    }

    /**
     * Pass and reject behave as a two-way toggle. The chosen button gets app_bt_selector with
     * white text, and the other gets the white rounded background with black text.
     */
    @OnClick({R.id.bt_pass, R.id.bt_donotpass, R.id.bt_commit})
    public void onclick(View view)
    {
        switch (view.getId())
        {
            case R.id.bt_pass:
                checkResult = "1";
                bt_donotpass.setBackgroundResource(R.drawable.bg_corners3_white);
                bt_donotpass.setTextColor(0xff000000);
                bt_pass.setBackgroundResource(R.drawable.app_bt_selector);
                bt_pass.setTextColor(0xffffffff);
                break;
            case R.id.bt_donotpass:
                checkResult = "2";
                bt_donotpass.setBackgroundResource(R.drawable.app_bt_selector);
                bt_donotpass.setTextColor(0xffffffff);
                bt_pass.setBackgroundResource(R.drawable.bg_corners3_white);
                bt_pass.setTextColor(0xff000000);
                break;
            case R.id.bt_commit:
                if(checkResult.equals("")) {
                    showToast2("请选择审核状态");
                    break;
                }

                // The remark is trimmed and may be empty. The reviewer id comes from the logged-in
                // user.
                Map<String,String> map = new HashMap<>();
                map.put("pmuid" , App.getInstance().getCurrentUser().getPmuid());
                map.put("appId",appId);
                map.put("checkResult",checkResult);
                map.put("checkMsg",et_desc.getText().toString().trim());
                presenter.checkRegApplication(map);

                break;
        }
    }

    /**
     * The event lets screens listening for MEMBER_REG_APPLY_REFRESH reload. checkResult is read
     * when the response arrives, not when the request was sent.
     */
    @Override
    public void onCheckResult(Integer peopleId, String message)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                showToast2(message);

                EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));


                //审核通过后，跳转结果页面
                if(checkResult.equals("1")){

                    // A null peopleId skips navigation, but the screen still closes.
                    if(peopleId != null){
                        RouteRequest request = Router.build("activity://CheckMemberResultActivity");
                        request.withSerializable("peopleId", peopleId);
                        request.withString("punitId", punitId);
                        request.open();
                    }

                }

                CheckMemberRegApplyActivity.this.finish();
            }
        });
    }

    @Override
    public void onError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });

    }
}
