/*
 * Displays one room member, passed as the serializable "data" extra, and lets the user start a
 * work order for that member or jump to the main screen. initData() fills the text views, mapping
 * coded gender and type values to labels. initListener() wires writejob_tv to open
 * JobBusiTypeActivity with the member, and onClick() handles the title bar's back and right
 * buttons.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiTypeActivity;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;

public class RoomMemberDetailActivity extends AppActivity{

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.writejob_tv)
    TextView writejob_tv;

    private ManagerMemberBean member;
    @Override
    public void initData() {
        // Without a data extra the method returns before any view is filled, leaving member null
        // and the layout's default texts in place.
        if (getIntent() == null || !getIntent().hasExtra("data")) {
            return;
        }
        member = (ManagerMemberBean) getIntent().getSerializableExtra("data");
        //姓名 性别  电话
        if (!TextUtils.isEmpty(member.getGender())) {
            // Only gender "0", "1" and "2" set a label; any other non-empty value leaves sex_tv
            // unchanged.
            if (member.getGender().equals("0")) {
                sex_tv.setText("保密");
            } else if (member.getGender().equals("1")) {
                sex_tv.setText("男");
            } else if (member.getGender().equals("2")) {
                sex_tv.setText("女");
            }
        }
        // Empty fields are skipped, so the layout's text stays instead of being blanked.
        if (!TextUtils.isEmpty(member.getName())) {
            name_tv.setText(member.getName());
        }
        if (!TextUtils.isEmpty(member.getMobile())) {
            phone_tv.setText(member.getMobile());
        }
        if (!TextUtils.isEmpty(member.getHinfo())) {
            address_tv.setText(member.getHinfo());
        }
        // An empty type gives an empty label. Code 0 and any unlisted code keep the default, while
        // 1–4 and 88 get their own labels; for example, "88" shows 【员工】 and "5" shows 【未知】. A
        // non-numeric type makes Integer.parseInt throw NumberFormatException.
        String type="【未知】";
        if (!TextUtils.isEmpty(member.getType())) {
            switch (Integer.parseInt(member.getType())){
                case 0:
                    break;
                case 1:
                    type="【户主】";
                    break;
                case 2:
                    type="【家人】";
                    break;
                case 3:
                    type="【亲友】";
                    break;
                case 4:
                    type="【租客】";
                    break;
                default:
                    break;
                case 88:
                    type="【员工】";
                    break;
            }
        } else {
            type="";
        }
        type_tv.setText(type);
    }

    @Override
    public void initListener() {
        writejob_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登记工单 业务分类
                Intent intent = new Intent(RoomMemberDetailActivity.this, JobBusiTypeActivity.class);
                // Passes the member object received in initData, together with platform as the
                // string "1".
                intent.putExtra("data", member);
                intent.putExtra("platform", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("住户详情");
        setTitleRightText("返回主菜单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_member_detail;
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_tv})
    @Override
    public void onClick(View view) {
        // Returns without acting when DelayedTaskManager.isFastClick() reports a fast click.
        if (DelayedTaskManager.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Opens MainActivity without finishing this screen.
                Intent intent = new Intent(RoomMemberDetailActivity.this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }
}
