package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;

import java.util.List;

/**
 * <p>Description 完善住户信息界面P</p>
 */

public interface PeopleFormPresenter {
    /**
     * attrType chooses which attribute list is loaded for the form.
     */
    void selectAttrType(PeopleAttrType attrType);
    /**
     * This form takes no peopleId. PeopleDetailPresenter.savePeople takes one as its first
     * argument.
     */
    void savePeople(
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
    void onDestroy();
}
