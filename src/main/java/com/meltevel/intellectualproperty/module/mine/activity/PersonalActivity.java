/*
 * Shows the signed-in user's profile fields and the state of their face record, and opens the
 * face-management screen when the face button is tapped. initData reads the current user and the
 * face record from the App singleton and fills the text views. eventBus re-reads only the face
 * record when a PERSON_FACE_UPDATE event arrives. The user and userFace fields are shared by the
 * display methods and the click handler, which does nothing until both are set.
 */
package com.meltevel.intellectualproperty.module.mine.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.user.UserFace;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;

public class PersonalActivity extends AppActivity {

    @BindView(R.id.username)
    TextView mUsernameText;
    @BindView(R.id.name)
    TextView mNameText;
    @BindView(R.id.mobile)
    TextView mMobileText;
    @BindView(R.id.dept)
    TextView mDeptText;
    @BindView(R.id.role)
    TextView mRoleText;
    @BindView(R.id.faceStatus)
    TextView mFaceStatusText;

    private UserBean user;
    /**
     * Null until initData or a face-update event loads it; while null the status text is empty and
     * the face button does nothing.
     */
    private UserFace userFace;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_personal;
    }

    @Override
    public void initListener() {
    }

    private void showUserInfo() {
        mUsernameText.setText(user.getUserName());
        mNameText.setText(user.getRealName());
        mMobileText.setText(user.getMobile());
        mDeptText.setText(user.getDepName());
        mRoleText.setText(user.getPmRoleName());
    }

    /**
     * Maps picState to a status text and colour: -2 and -1 use red, 1 uses green, and 0 or any
     * other value uses the normal colour, with unknown values showing empty text. With no record
     * only the text is cleared, so the previous colour stays.
     */
    private void showFaceStatus() {
        if(userFace == null) {
            mFaceStatusText.setText("");
            return;
        }

        switch (userFace.getPicState()) {
            case -2:
                mFaceStatusText.setText("人脸信息过期");
                mFaceStatusText.setTextColor(getResources().getColor(R.color.state_red));
                break;

            case -1:
                mFaceStatusText.setText("人脸信息不合格");
                mFaceStatusText.setTextColor(getResources().getColor(R.color.state_red));
                break;

            case 1:
                mFaceStatusText.setText("人脸信息合格");
                mFaceStatusText.setTextColor(getResources().getColor(R.color.state_green));
                break;

            case 0:
                mFaceStatusText.setText("暂未录入人脸信息");
                mFaceStatusText.setTextColor(getResources().getColor(R.color.state_normal));
                break;

            default:
                mFaceStatusText.setText("");
                mFaceStatusText.setTextColor(getResources().getColor(R.color.state_normal));
                break;
        }
    }

    @Override
    public void initData() {
        user = App.getInstance().getCurrentUser();
        // With no current user nothing is shown and userFace is not loaded here. The face button
        // then stays inactive even after a face-update event, because its handler also requires
        // user.
        if (user == null) return;
        showUserInfo();
        userFace = App.getInstance().getAppData().getUserFace();
        showFaceStatus();
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case PERSON_FACE_UPDATE:
                userFace = App.getInstance().getAppData().getUserFace();
                showFaceStatus();
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText("个人资料");
    }

    @OnClick({R.id.faceBtn})
    public void onViewClicked() {
        if(user != null && userFace != null) {
            Intent intent = new Intent(getActivity(), IntoFaceResultActivity.class);
            intent.putExtra("imageUrl", userFace.getFaceImg());
            intent.putExtra("title", "人脸管理");
            // picState is sent as a String, so -1 becomes "-1"; mode is always 2 from this screen.
            intent.putExtra("picState", String.valueOf(userFace.getPicState()));
            intent.putExtra("mode", 2);
            startActivity(intent);
        }
    }
}
