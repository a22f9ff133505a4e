/*
 * Screen for recovering or resetting a password by phone and SMS code. The intent's "name" extra
 * sets the page type and unit id. The page type selects the title, the code request type and what
 * happens after success. Code requests go to a VCodePresenter, whose success starts a 60 second
 * countdown on the get-code text. The reset goes to the PasswordPresenter. Errors and the final
 * "reset ok" step pass through a main-thread Handler that shows toasts, posts a FIND_PS_OK event
 * and closes the page.
 */
package com.meltevel.intellectualproperty.module.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.common.util.RegexUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.push.PushManager;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.CountdownTextTimer;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回/重置密码
 */
public class FindPasswordActivity extends BaseMvpActivity<PasswordView, PasswordPresenter, BaseEvent> implements PasswordView, VCodeView {

    @BindView(R.id.phone)
    EditText mPhoneEdit;
    @BindView(R.id.code)
    EditText mCodeEdit;
    @BindView(R.id.password)
    EditText mPasswordEdit;
    @BindView(R.id.getCode)
    TextView mGetCodeText;
    @BindView(R.id.passwordVisible)
    CheckBox mPasswordVisibleCheckBox;
    @BindView(R.id.pageTitle)
    TextView mPageTitleText;

    /**
     * 页面类型
     */
    public static String pageType;
    /**
     * Made only after the first successful code request and reused after that, so it is null until
     * a code has been sent.
     */
    private CountdownTextTimer countDownTimer;
    /**
     * Created in initData and reused by every submitReset. Each submit overwrites the same four
     * keys.
     */
    private HashMap<String, String> params;
    private String punitId;
    private String account;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
        StatusBarUtils.applyStatusBarDefault(this);
        StatusBarUtils.setStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.top));
        String name = getIntent().getStringExtra("name");
        // The extra must exist and hold at least one comma, otherwise this throws. For example
        // "1,42" gives pageType "1" and punitId "42".
        pageType = name.split(",")[0];
        punitId = name.split(",")[1];
        if (getIntent().hasExtra("account")) {
            account =getIntent().getStringExtra("account");
            // The phone field is only prefilled when the passed account looks like a mobile
            // number.
            if (!TextUtils.isEmpty(account) && RegexUtils.isMobile(account)) {
                mPhoneEdit.setText(account);
            }
        }
    }

    @Override
    public void initData() {
        params = new HashMap<>();
        // Only "1" and "2" set a title; any other value keeps the layout's default.
        switch (pageType) {
            case "1":
                mPageTitleText.setText(getString(R.string.get_password));
                break;
            case "2":
                mPageTitleText.setText(getString(R.string.reset_password));
                break;
        }

        // 密码明文或暗文
        mPasswordVisibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cursor position is saved because changing the input type can move the
                // cursor.
                int position = mPasswordEdit.getSelectionStart();
                if (isChecked) {//选中状态显示暗文
                    mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {//未选中状态显示明文
                    mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                mPasswordEdit.setSelection(position);//切换后恢复光标位置
            }
        });
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.hidden, R.id.getCode, R.id.commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.hidden:
                finish();
                break;
            case R.id.getCode:
                // Taps are ignored while a countdown is running. Before the first successful
                // request countDownTimer is null, so taps are allowed.
                if (null != countDownTimer && !countDownTimer.isFinished()) {
                    return;
                }

                phone = mPhoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showToastRes(R.string.enter_phone_str);
                } else if (!StringUtils.isValidPhone(phone)) {
                    showToastRes(R.string.phone_unvilible);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    // Page type "1" requests code type "3" and "2" requests type "2"; any other
                    // page type sends no type.
                    switch (pageType) {
                        case "1":
                            params.put("type", "3");
                            break;
                        case "2":
                            params.put("type", "2");
                            break;
                    }
                    VCodePresenter presenter = new VCodePresenter(this, this);
                    presenter.sendVCode(params);
                }
                break;
            case R.id.commit:
                submitReset();
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitReset() {
        phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();
        String newPsw = mPasswordEdit.getText().toString().trim();

        // Checks run in order: empty phone, code and password, then phone format, then password
        // length. A trimmed password must be 6 to 20 characters; for example, "abc12" has 5 and
        // gets password_error.
        if (StringUtils.isEmpty(phone)) {
            showToastRes(R.string.enter_phone_str);
        } else if (StringUtils.isEmpty(code)) {
            showToastRes(R.string.enter_code_str);
        } else if (StringUtils.isEmpty(newPsw)) {
            showToastRes(R.string.enter_new_pass_word);
        } else if (!StringUtils.isValidPhone(phone)) {
            showToastRes(R.string.phone_unvilible);
        } else if (newPsw.length() > 20 || newPsw.length() < 6) {
            showToastRes(R.string.password_error);
        } else {
            params.put("mobile", phone);
            params.put("vcode", code);
            params.put("newPass", newPsw);
            params.put("punitId", punitId);
            presenter.changePassword(params, 1);
        }
    }

    @Override
    public void onError(String error) {
        // Errors from both presenters are sent to the handler as message 1, so the toast is shown
        // on the thread that created the handler.
        handler.obtainMessage(1, error).sendToTarget();
    }

    @Override
    public void onSuccess(String successMsg) {
        if (null == countDownTimer) {
            // 60 * 1000 gives a 60000 ms countdown.
            countDownTimer = new CountdownTextTimer(60 * 1000, mGetCodeText, getString(R.string.get_code_interval), getString(R.string.get_code));
        }
        countDownTimer.start();
    }

    @Override
    public void onPasswordSuccess(final String result) {
        // Reads the phone field again here; this local shadows the account field taken from the
        // intent.
        String account = mPhoneEdit.getText().toString();
        switch (pageType) {
            case "1":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastRes(R.string.success);
                    }
                });
                boolean saved = false;
                try {
                    Log.e("FindPass", "---> result:" + result);
                    // A null parse result is turned into JsonSyntaxException so that it follows
                    // the same path as malformed JSON and leaves saved false.
                    UserBean user = (UserBean) JsonUtils.fromJsonToObject(UserBean.class, result);
                    if (user == null) {
                        throw new JsonSyntaxException("user is null");
                    }
                    // All stored users are deleted before the insert, so the database ends up
                    // holding just this user.
                    App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                    App.getInstance().getDaoSession().getUserBeanDao().insert(user);
                    InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logged);

                    AppUtils.getMmkv().putBoolean("Logged", true);
                    // saved becomes true before the push alias is set. A failure in PushManager is
                    // swallowed by the generic catch and does not undo the login.
                    saved = true;

                    PushManager.setAlias(getApplicationContext(), user.getAlias(), user.getAliasType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
                // Account and password are stored whether or not the user was saved, but only when
                // the phone field is non-empty.
                if (!TextUtils.isEmpty(account)) {
                    AppUtils.getMmkv().putString("Account", account);
                    AppUtils.getMmkv().putString("Password", mPasswordEdit.getText().toString());
                }
                // If the user could not be stored, the page falls back to the "reset ok" path
                // instead of returning the result code.
                if (!saved) {
                    handler.obtainMessage(2).sendToTarget();
                    break;
                }

                // LoginActivity, which opened this page for a result, goes on to the main screen.
                setResult(2);
                finish();
                break;
            case "2":
                // Page type "2" only records the account and always ends through message 2.
                if (!TextUtils.isEmpty(account)) {
                    AppUtils.getMmkv().putString("Account", account);
                }
                handler.obtainMessage(2).sendToTarget();
                break;
        }
    }

    /**
     * A Handler made with no Looper is bound to the thread that creates the activity. Work posted
     * from callbacks therefore runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToast2((String) msg.obj);
                    break;
                case 2:
                    showToastRes(R.string.reset_ok);
                    // The account is read back from MMKV. In page type "2" with an empty phone
                    // field, this is whatever value was stored earlier.
                    String account = AppUtils.getMmkv().getString("Account", "");
                    EventBus.getDefault().post(new BaseEvent(Event.FIND_PS_OK, account));
                    finish();
                    break;
            }
        }
    };
    /**
     * Starts empty and is filled from the phone field on each code request and each submit.
     */
    private String phone = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so it stops updating mGetCodeText after the page is
        // destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
