package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 住户管理详情 P</p>
 */

public interface PeopleDetailPresenter {
    void selectAttrType(PeopleAttrType attrType);
    /**
     * peopleId is boxed and comes first. The other fields match PeopleFormPresenter.savePeople in
     * the same order.
     */
    void savePeople(
            Integer peopleId,
            String punitId,
            String pmuid,
            String buId,
            int type,
            String name,
            boolean openDoorPush,
            String mobile,
            int cardType,
            int gender,
            String idCard,
            String nationCode,
            String nationalityCode,
            String birthPlace,
            int pcategory,
            String checkInTime,
            int houseType,
            String houseSeperate,
            String comeTime,
            String engLastName2,
            String engName2,
            String visaValidPeriod,
            int isAdmin,
            List<AuthBean> dchList
    );
    /**
     * Takes the same boxed peopleId that savePeople uses.
     */
    void deletePeople(Integer peopleId);
    void onDestroy();
}
