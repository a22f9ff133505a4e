/*
 * Takes the new member's id and the room ids from the intent in initData. On a button tap it
 * passes some of them on to the next screen and then finishes.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * 住户登记成功：为新住户采集人脸、继续登记同一房屋的住户，或查看该房屋的住户列表
 */
public class HouseHold2AddResultActivity extends AppActivity {

    /**
     * 0 when the extra is absent, the same value the add screen sends for an empty id.
     */
    private int peopleId;
    private String buId;
    private String burId;

    @Override
    public int getLayoutId() {
        return R.layout.household_activity_add_result;
    }

    @Override
    public void initView() {
        setTitleText("登记结果");
    }

    @Override
    public void initData() {
        peopleId = getIntent().getIntExtra("peopleId", 0);
        buId = getIntent().getStringExtra("buId");
        burId = getIntent().getStringExtra("burId");
    }

    @Override
    public void initListener() {

    }

    /**
     * Each action leaves this page, so Back from the next screen skips it.
     */
    @OnClick({R.id.face, R.id.goOn, R.id.memberList})
    public void onViewClicked(View view) {
        RouteRequest request;
        // Only the three bound ids reach here, so any id other than face and goOn means the member
        // list.
        switch (view.getId()) {
            case R.id.face:
                // A new member has no face yet; the face screens upload it for this peopleId.
                request = Router.build("activity://IntoFaceStartActivity");
                request.withInt("peopleId", peopleId);
                request.withString("picState", "0");
                break;
            case R.id.goOn:
                // Reopens the add form for the same room without finishChooseHouse, so its next
                // save leaves the house pickers open.
                request = Router.build("activity://HouseHold2AddActivity");
                request.withString("buId", buId);
                request.withString("burId", burId);
                break;
            default:
                request = Router.build("activity://HouseHoldMemberListActivity");
                request.withString("buId", buId);
                request.withString("burId", burId);
                break;
        }
        request.open();
        finish();
    }
}
