package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 住户管理详情 P</p>
 */

public interface PeopleDetailPresenter {
    void getPeopleAttrs(PeopleAttrType attrType);
    /**
     * peopleId is boxed and comes first. The other fields match PeopleFormPresenter.savePeople in
     * the same order.
     */
    void modifyMember(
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
     * Loads the person; takes the same boxed peopleId that modifyMember uses.
     */
    void getMemberDetail(Integer peopleId);
    void onDestroy();
}
