/*
 * Presenter contract for the resident detail screen: load one person, fetch the option list for an
 * attribute field, save edits, and an onDestroy hook.
 */
package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 住户管理详情 P</p>
 */

public interface PeopleDetailPresenter {
    /**
     * The view method showPeopleAttrs takes the same PeopleAttrType, so each result can be matched
     * to its request.
     */
    void getPeopleAttrs(PeopleAttrType attrType);
    /**
     * Its parameters match PeopleModel.updatePeople in the same order, apart from context,
     * punitId, pmuid and callback.
     */
    void modifyMember(
            Integer peopleId,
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
    /**
     * Loads the person; takes the same boxed peopleId that modifyMember uses.
     */
    void getMemberDetail(Integer peopleId);
    void onDestroy();
}
