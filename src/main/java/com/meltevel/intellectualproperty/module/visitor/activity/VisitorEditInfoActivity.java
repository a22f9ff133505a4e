/*
 * Lets the user enter or edit one visitor's name, mobile, visitor type, car plate and
 * exit-confirmation flag. These are returned as a VisitorInfoBO under "visitorInfo" in a RESULT_OK
 * Intent. An optional incoming "visitorInfo" extra pre-fills the fields, and "showOutConfirm"
 * decides whether the exit-confirmation row appears. The form stays hidden behind a progress bar
 * until the visitor types load, and the incoming type is matched by id. Plate entry uses a popup
 * plate keyboard whose proxy updates a label for ordinary or new-energy plates.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import butterknife.BindView;
import butterknife.OnClick;

import com.parkingwang.keyboard.view.InputView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.util.InputLimitUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnChildLongClickListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.visitor.VisitorType;
import com.meltevel.intellectualproperty.bo.visitor.VisitorInfoBO;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorTypePresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorTypeView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorTypePresenterImpl;
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.List;

/**
 * 访客信息填写界面
 */
public class VisitorEditInfoActivity extends AppActivity implements VisitorTypeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvVisitorType)
    TextView tvVisitorType;
    @BindView(R.id.carType)
    TextView btnCarType;
    @BindView(R.id.inputView)
    InputView inputVCarPlate;
    @BindView(R.id.outConfirm)
    SwitchView switchOutConfirm;
    @BindView(R.id.llOutConfirm)
    LinearLayout llOutConfirm;

    /**
     * Index into visitorTypes of the current choice; it starts at 0 and is also the row
     * preselected when the picker opens.
     */
    private int selectedTypeIndex = 0;
    private VisitorTypePresenter presenter;
    private List<VisitorType> visitorTypes;
    /**
     * Remains null until types load and one is matched or picked; validateInput refuses submission
     * while it is null.
     */
    private VisitorType selectedType;
    private PopupKeyboard keyboardHelper;
    private VisitorInfoBO visitorInfo;
    /**
     * False by default, so without the extra the exit-confirmation row is GONE.
     */
    private boolean showOutConfirm = false;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_edit_info;
    }

    @Override
    public void initData() {
        // Null when the caller sends no info; the fields then start empty and the first loaded
        // type is chosen.
        visitorInfo = (VisitorInfoBO) getIntent().getSerializableExtra("visitorInfo");
        showOutConfirm = getIntent().getBooleanExtra("showOutConfirm", false);
        updateOutConfirmVisibility();
        progressMain.setVisibility(View.VISIBLE);
        progressMain.startProgress();
        // Content stays hidden until showVisitorTypes or showVisitorTypesError runs.
        mRefreshLayout.setVisibility(View.INVISIBLE);
        if (visitorInfo != null) {
            etName.setText(visitorInfo.getName());
            etMobile.setText(visitorInfo.getMobile());
            inputVCarPlate.updateNumber(visitorInfo.getCarPlate());
            switchOutConfirm.setOpened(visitorInfo.isOutConfirm());
        }
        if (!StringUtils.isEmpty(etName.getText().toString())) {
            // Puts the cursor at the end of a pre-filled name.
            etName.setSelection(etName.getText().toString().length());
        }
        presenter = new VisitorTypePresenterImpl(this);
        presenter.loadVisitorTypes();
    }

    @Override
    public void initView() {
        setTitleText("访客信息");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        // Caps the mobile field at 11 characters.
        InputLimitUtils.setMaxLength(etMobile, 11);
        hideKeyboard();
        setupKeyboard();
    }

    @Override
    public void initListener() {

    }

    private void setupKeyboard() {
        keyboardHelper = new PopupKeyboard(this);
        // Binds the popup plate keyboard to the plate InputView within this activity.
        keyboardHelper.attach(inputVCarPlate, this);

        // With the OK key hidden, the keyboard closes through the input listener below or through
        // Back.
        keyboardHelper.getKeyboardEngine().setHideOKKey(true);

        final KeyboardInputController config = keyboardHelper.getController();
        config.setDebugEnabled(true);
        config.setSwitchVerify(false);
        // The lock-type proxy rewrites btnCarType's label whenever the plate type changes.
        config.bindLockTypeProxy(new CarTypeLabelHolder(btnCarType) {
            @Override
            public void onNumberTypeChanged(boolean isNewCar) {
                super.onNumberTypeChanged(isNewCar);
            }
        });

        keyboardHelper.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String number, boolean isAutoSend) {
                // Closes the keyboard as soon as a complete plate has been entered.
                keyboardHelper.dismiss(VisitorEditInfoActivity.this);
            }

            // Unlike onCompleted() above, this calls keyboardHelper.dismiss only when isAutoSend is true.
            @Override
            public void onChanged(String number, boolean isAutoSend) {
                if (isAutoSend) {
                    keyboardHelper.dismiss(VisitorEditInfoActivity.this);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showVisitorTypes(List<VisitorType> types) {
        visitorTypes = types;
        // With a null or empty list nothing is selected and the label is cleared, but the form is
        // still revealed below.
        if (types != null && types.size() > 0){
            if (visitorInfo != null) {
                // Matches by id; for example, type ids [3, 5, 8] and an incoming type id 5 give
                // index 1. With no match, selectedType stays null, so submission is refused until
                // a type is picked.
                for (int i=0;i<visitorTypes.size();i++) {
                    if (visitorTypes.get(i).getId() ==  visitorInfo.getVisitorTypeId()) {
                        selectedTypeIndex = i;
                        selectedType = visitorTypes.get(selectedTypeIndex);
                        break;
                    }
                }
            } else {
                selectedTypeIndex = 0;
                selectedType = visitorTypes.get(selectedTypeIndex);
            }
        }
        updateVisitorTypeText();
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVisitorTypesError(String msg) {
        showToast2(msg);
        progressMain.setVisibility(View.GONE);
        progressMain.stopProgress();
        // Unlike the success path, the form stays INVISIBLE after a failed type load.
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.commit, R.id.llVisitorType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Nothing is returned to the caller unless every check passes.
                if (!validateInput()){
                    return;
                }
                keyboardHelper.dismiss(this);
                // A fresh object is built from the current widget values rather than by editing
                // the incoming visitorInfo.
                VisitorInfoBO vInfo = new VisitorInfoBO();
                vInfo.setName(etName.getText().toString());
                vInfo.setMobile(etMobile.getText().toString());
                // selectedType is non-null here because validateInput has already checked it.
                vInfo.setVisitorTypeId(selectedType.getId());
                vInfo.setCarPlate(inputVCarPlate.getNumber());
                vInfo.setOutConfirm(switchOutConfirm.isOpened());
                Intent result = new Intent();
                result.putExtra("visitorInfo", vInfo);
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
            case R.id.llVisitorType:
                List<String> typeList = VisitorType.toList(visitorTypes);
                getActivity();
                // The picker opens at selectedTypeIndex, and the chosen position indexes straight
                // into visitorTypes, so the order of the list from VisitorType.toList must match
                // it.
                DialogUtil.showNumberPickerSheet(this, typeList, selectedTypeIndex, new OnChildLongClickListener(){
                    @Override
                    public void onChildLongClick(Dialog2 dialog, View view, int position) {
                        selectedTypeIndex = position;
                        selectedType = visitorTypes.get(selectedTypeIndex);
                        updateVisitorTypeText();
                    }
                });
                break;
        }
    }

    /**
     * Checks run in the order name, mobile, type, plate, and only the first failure is shown. An
     * empty name or mobile shows that field's hint as the toast. The plate is optional: an empty
     * plate passes, but a partly entered one that is not completed is rejected.
     */
    private boolean validateInput() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToast2(etName.getHint().toString());
            return false;
        } else if (StringUtils.isEmpty(mobile)) {
            showToast2(etMobile.getHint().toString());
            return false;
        }
        else if (selectedType == null) {
            showToast2("请选择访客类型");
            return false;
        } else {
            if (!StringUtils.isEmpty(inputVCarPlate.getNumber()) && !inputVCarPlate.isCompleted()){
                showToast2("请输入有效的车牌号");
                return false;
            }
            return true;
        }
    }

    private void updateOutConfirmVisibility() {
        // Set once from the extra during initData.
        llOutConfirm.setVisibility(showOutConfirm ? View.VISIBLE : View.GONE);
    }

    private void updateVisitorTypeText() {
        // Clears the label when no type is selected, such as when the list is empty or no id
        // matched.
        if (selectedType != null) {
            tvVisitorType.setText(selectedType.getName());
        } else {
            tvVisitorType.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // While keyboardHelper.isShown() is true, Back is consumed here and the page stays open.
        if (keyboardHelper != null && keyboardHelper.isShown()) {
            keyboardHelper.dismiss(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so this relies on initData having run.
        presenter.onDestroy();
    }

    /**
     * Connects the plate keyboard's lock type to a TextView label, showing "新能源" for the power-car
     * type and "普通车" otherwise.
     */
    private static class CarTypeLabelHolder implements KeyboardInputController.LockTypeProxy {
        private final TextView label;

        public CarTypeLabelHolder(TextView label) {
            this.label = label;
        }

        @Override
        public void onNumberTypeChanged(boolean isPowerCar) {
            if (isPowerCar) {
                label.setText("新能源");
            } else {
                label.setText("普通车");
            }
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            // The controller's click listener is attached to the label, so taps on the label reach
            // the keyboard controller.
            label.setOnClickListener(listener);
        }
    }
}
