/*
 * Collects the customer for a work order, either typed by hand or picked from a house's members.
 * The pick screen is started without a result and replies through an ActionEvent, which fills and
 * locks the three fields and records the member id. On commit the input is checked, packed into a
 * WorkOrderCustomer and returned with RESULT_OK.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.WorkOrderCustomer;
import com.meltevel.intellectualproperty.event.ActionEvent;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkOrderCustomerEditActivity extends AppActivity {

    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.tel)
    EditText mMobileEdit;
    @BindView(R.id.address)
    EditText mAddressEdit;
    /**
     * -1 means no member was picked and the fields were typed by hand; any other value is the
     * member id taken from the event.
     */
    private int peopleId = -1;   //房屋里成员的id

    /**
     * Name and mobile are required only for hand-typed input, and address is never required; a
     * picked member always passes.
     */
    private boolean checkInput() {
        if (peopleId == -1) {
            String name = mNameEdit.getText().toString();
            String mobile = mMobileEdit.getText().toString();
            if (StringUtils.isEmpty(name)) {
                showToast2("请填写住户姓名");
                return false;
            } else if (StringUtils.isEmpty(mobile)) {
                showToast2("请填写住户手机号码");
                return false;
            }
        }
        return true;
    }

    @Override
    public void initListener() {
        // ChooseHouseActivity is started without a result request; the chosen member comes back
        // through onCustomerEvent instead.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChooseHouseActivity.class);
                intent.putExtra("source","selectRoomMember");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitleText("填写住户信息");
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        ((TextView) mTitleRightLayout.findViewById(R.id.info)).setText("选择住户信息");
    }

    /**
     * Reuses ActionEvent fields: type holds the member id, title the name, content the mobile and
     * url the address. The fields are then disabled so the submitted values match the picked
     * member, and nothing in this class re-enables them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerEvent(ActionEvent event) {
        peopleId = event.getType();
        mNameEdit.setText(event.getTitle());
        mMobileEdit.setText(event.getContent());
        mAddressEdit.setText(event.getUrl());

        mNameEdit.setEnabled(false);
        mMobileEdit.setEnabled(false);
        mAddressEdit.setEnabled(false);
    }

    @OnClick({R.id.commit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.commit:
                if (checkInput()) {
                    String name = mNameEdit.getText().toString();
                    String mobile = mMobileEdit.getText().toString();
                    String address = mAddressEdit.getText().toString();
                    WorkOrderCustomer customer = new WorkOrderCustomer();
                    // The input flag is true only when no member was picked, which tells the
                    // caller whether peopleId is meaningful.
                    customer.setInput(peopleId == -1);
                    customer.setPeopleId(peopleId);
                    customer.setName(name);
                    customer.setMobile(mobile);
                    customer.setAddress(address);
                    Intent data = new Intent();
                    data.putExtra("customer", customer);
                    // The caller reads the result from the "customer" extra.
                    setResult(RESULT_OK,data);
                    finish();
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_customer_edit;
    }

}
