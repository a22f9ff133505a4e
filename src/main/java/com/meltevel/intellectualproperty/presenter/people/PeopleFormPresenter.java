/*
 * Presenter contract for the form that fills in a new resident: pick an attribute type to load its
 * options, save the form, and an onDestroy hook. The parameters of savePeople follow
 * PeopleModel.registerPeople in order, minus context, punitId, pmuid and callback.
 */
package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 完善住户信息界面P</p>
 */

public interface PeopleFormPresenter {
    /**
     * Its PeopleAttrType argument matches the first parameter of PeopleEditView.showPeopleAttrs.
     */
    void selectAttrType(PeopleAttrType attrType);
    /**
     * This form takes no peopleId. PeopleDetailPresenter.modifyMember takes one as its first
     * argument.
     */
    void savePeople(
            String buId,
            String burId,
            String name,
            int type,
            String mobile,
            boolean openDoorPush,
            String idCard,
            int cardType,
            int gender,
            String nationCode,
            String nationalityCode,
            String birthPlace,
            String dateOfBirth,
            int houseType,
            String checkInTime,
            int pcategory,
            String houseSepState,
            String comeTime,
            String engLastName,
            String engName,
            String visaValidPeriod,
            int isAdmin,
            List<AuthBean> dchList
    );
    void onDestroy();
}
