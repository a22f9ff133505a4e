/*
 * Backs a person-detail screen: it fetches the choices for one attribute type, saves edits to an
 * existing member, and loads that member's details. Requests go either to ResidentRequest
 * (attribute lists) or to PeopleModel (member data), always with the current user's punitId. Each
 * reply is routed back to the PeopleDetailView. onDestroy clears the view, and every callback
 * checks it first, so replies that arrive afterwards are dropped.
 */
package com.meltevel.intellectualproperty.people.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.presenter.people.PeopleDetailPresenter;
import com.meltevel.intellectualproperty.presenter.people.PeopleDetailView;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.util.List;

public class ManagerMemberPresenter implements PeopleDetailPresenter{

    private PeopleDetailView view;

    /**
     * Two sources are used: model for member reads and writes, and repository for attribute-type
     * lists.
     */
    private PeopleModel model;
    private ResidentRequest repository;

    public ManagerMemberPresenter(PeopleDetailView view){
        this.view=view;
        model=PeopleModel.getInstance();
        repository=ResidentRequest.getInstance();
    }

    @Override
    public void getPeopleAttrs(final PeopleAttrType type) {
        if ( view == null) return;
        // Loading is shown before the request here, while getMemberDetail shows it in onStart.
        view.showLoading(view.getContext().getString(R.string.geting));
        final String punitId= App.getInstance().getCurrentUser().getPunitId();
        repository.getPeopleAttrTypes(view.getContext(), punitId, type, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( view == null) return;
                view.hideLoading();
                // Errors clear loading and show an empty message; the server's code and text are
                // not used.
                view.showMessage("");
            }

            @Override
            public void onComplete(String response) {
                if ( view == null) return;

                // The reply must be a JSON array; when parseArray gives null, the call is routed
                // through onError, so the view still stops loading.
                final List<PeopleAttr> enums = JSON.parseArray(response, PeopleAttr.class);
                if ( enums != null){
                    view.showPeopleAttrs(type, enums);
                    view.hideLoading();
                }
                else{
                    onError(null, null);
                }
                
            }

            @Override
            public void onStart() {
                
            }
        });
    }

    @Override
    public void modifyMember(Integer peopleId ,String buId, String burId, String name, int type, String mobile, boolean openDoorPush, String idCard, int cardType, int gender, String nationCode, String nationalityCode, String birthPlace, String dateOfBirth, int houseType, String checkInTime, int pcategory, String houseSepState, String comeTime, String engLastName, String engName, String visaValidPeriod, int isAdmin, List<AuthBean> dchList) {
        if ( view == null) return;

        UserBean user= App.getInstance().getCurrentUser();
        final String punitId=user.getPunitId();
        final String pmuid=user.getPmuid();
        // The upload-progress string is shown before the request, and onStart does nothing for
        // this call.
        view.showLoading(view.getContext().getString(R.string.uping));
        model.updatePeople(view.getContext(),peopleId, punitId, pmuid, buId, burId, name, type, mobile, openDoorPush, idCard, cardType, gender, nationCode, nationalityCode, birthPlace, dateOfBirth, houseType, checkInTime, pcategory, houseSepState, comeTime, engLastName, engName, visaValidPeriod, isAdmin, dchList, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( view == null) return;
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void onComplete(String response) {
                if ( view == null) return;
                // The reply is parsed as a JSON object, and only its peopleId entry is read.
                JSONObject result=JSON.parseObject(response);
                if ( result!= null){
                    String peopleId=result.getString("peopleId");
                    // This local peopleId is the string from the reply and shadows the Integer
                    // parameter; it reaches the view through showError with an empty first
                    // argument.
                    view.showError("", peopleId);
                    view.hideLoading();
                }
                else{
                    // An unparseable reply is turned into an error with an empty message, which
                    // hides loading and shows an empty toast.
                    onError(null,"");
                }
                
            }

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    public void getMemberDetail(Integer peopleId) {
        if ( view == null) return;

        String punitId=App.getInstance().getCurrentUser().getPunitId();
        model.getPeopleById(view.getContext(), punitId, peopleId, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( view == null) return;
                view.hideLoading();
                // A failed lookup goes to showManagerError, unlike the attribute error path, which
                // uses showMessage.
                view.showManagerError(message);
            }

            @Override
            public void onComplete(String response) {
                if ( view == null) return;
                ManagerMemberBean managerBean=JsonUtils.fromJsonToClass(response, ManagerMemberBean.class);
                view.showManagerMember(managerBean);
                view.hideLoading();
            }

            @Override
            public void onStart() {
                if ( view != null){
                    view.showLoading(view.getContext().getString(R.string.geting));
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Dropping the reference lets pending callbacks see null and return without updating a
        // destroyed screen.
        view=null;
    }
}
