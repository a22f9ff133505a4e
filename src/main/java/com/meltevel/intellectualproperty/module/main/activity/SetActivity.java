/*
 * Settings screen that keeps four on/off switches in step with stored preferences and offers a row
 * that wipes locally stored guard records. onResume loads each switch from SpUtils with its own
 * default. initData attaches listeners that write each change back under the same key. The screen
 * switch also posts a SCREEN_SET event so subscribers can react to the change. The clear row opens
 * a confirmation dialog, and only its positive button runs clearUserData.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.intellectualproperty.weiget.ToggleButton;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseMvpActivity {

    @BindView(R.id.phone_open_door)
    ToggleButton openDoor;
    @BindView(R.id.patrol_voice_tb)
    ToggleButton mPatrolVoiceTb;
    @BindView(R.id.speak_voice_tb)
    ToggleButton mSpeakVoiceTb;
    @BindView(R.id.tb_screen_switch)
    ToggleButton mScreenSwitch;

    /**
     * Builds a two-button confirmation dialog: only the positive button deletes data, and both
     * buttons dismiss it.
     */
    private void showClearDialog() {

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(R.string.note);
        builder.setMessage(R.string.clear_note);
        builder.setPositiveButton(R.string.sure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any exception from clearing is printed and swallowed, so the dismiss
                        // below still runs and the dialog never stays stuck open.
                        try {
                            clearUserData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Each listener stores the new state under a key that onResume reads back, so the key
        // strings in both places must stay identical or the switch will not restore its state.
        openDoor.setOnToggleStateChangeListener(new ToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChanged(boolean on) {
                if (on) {
                    SpUtils.put("stateD", true);
                } else {
                    SpUtils.put("stateD", false);
                }

            }
        });

        mPatrolVoiceTb.setOnToggleStateChangeListener(new ToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChanged(boolean on) {
                if (on) {
                    SpUtils.put("patrol_voice", true);
                } else {
                    SpUtils.put("patrol_voice", false);
                }
            }
        });

        mScreenSwitch.setOnToggleStateChangeListener(new ToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChanged(boolean on) {
                if (on) {
                    SpUtils.put("screen_set", true);
                } else {
                    SpUtils.put("screen_set", false);
                }
                // Posted only after "screen_set" has been written, so a subscriber that reads the
                // preference on this event sees the new value.
                EventBus.getDefault().post(new BaseEvent(Event.SCREEN_SET));
            }
        });

        mSpeakVoiceTb.setOnToggleStateChangeListener(new ToggleButton.OnToggleStateChangeListener() {
            @Override
            public void onToggleStateChanged(boolean on) {
                if (on) {
                    SpUtils.put("speak", true);
                } else {
                    SpUtils.put("speak", false);
                }
            }
        });


    }

    @Override
    public void initView() {
        setTitleText(this.getString(R.string.function_switch));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView toggle fields and wires the clear row's click to onViewClicked.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the switches show the stored values. When a key was never
        // written the defaults apply: door and screen switches off, patrol voice and speak on.
        openDoor.setToggleState((Boolean) SpUtils.get("stateD", false));
        mPatrolVoiceTb.setToggleState((Boolean) SpUtils.get("patrol_voice", true));
        mScreenSwitch.setToggleState((Boolean) SpUtils.get("screen_set", false));
        mSpeakVoiceTb.setToggleState((Boolean) SpUtils.get("speak", true));

    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected ValueHolder createPresenter() {
        return new ValueHolder();
    }

    /**
     * Removes every row of the guard table through the app's DAO session. The current user is
     * looked up only when one exists.
     */
    public void clearUserData() {
        App.getInstance().getDaoSession().getGuardBeanDao().deleteAll();
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            user.getYzxGroupId();
        }


    }

    /**
     * Reached through the generated binding's debouncing listener on the clear row.
     */
    @OnClick(R.id.clear_rl)
    public void onViewClicked() {
        showClearDialog();
    }
}
