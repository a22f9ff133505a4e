/*
 * Declares the registration flow: fetch the unit's visitor configuration, then submit the
 * visitor's details, authorization choices and a file.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.em.visitor.VisitorRegisterTypeEm;

import java.io.File;
import java.util.List;

/**
 * @describe 访客登记 数据交互 接口
 */
public interface VisitorRegisterPresenter extends Destroyable {

    void loadVisitorConfig(String punitId);

    /**
     * Every field is passed unchanged to the registration request, and the visitor name and phone
     * are also handed back to the view with the result.
     */
    void submitVisitorRegister(VisitorRegisterTypeEm type, String punitId,
                               String visitorName, String visitorCompany, String visitorPhone, int age,
                               String certNo, int certType, String visitReason, String licensePlate,
                               int accompanyReason, boolean isChecked, List<AuthBean> authList,
                               File file);

}
