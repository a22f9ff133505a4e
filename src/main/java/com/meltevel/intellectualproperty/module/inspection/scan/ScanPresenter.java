/*
 * Looks up the record behind a scanned code for the scan screen, which it holds as value and calls
 * back through PatrolScanView. With no network, handleScanCode sends a Patrol code straight to the
 * view's offline lookup. Otherwise it asks PatrolApi by sn and type. The reply is parsed into a
 * PatrolMgClock for onClockRecorded, and errors go to the offline lookup or to showScanResult.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import android.app.Activity;
import android.content.Context;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

/**
 * 扫描.
 */
public class ScanPresenter extends ValueHolder<PatrolScanView> {
    private PatrolApi patrolApi;

    public ScanPresenter(Activity activity, PatrolScanView value) {
        setValue(value);
        patrolApi = PatrolApi.getInstance();

    }
    public void handleScanCode(Context context, String sn, String type, boolean offlineEnable){
        // The current user is dereferenced at once, so one must be set before any scan is handled.
        UserBean currentUser = App.getInstance().getCurrentUser();
        String uid = currentUser.getPunitId();
        String accountId = currentUser.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context) &&  !StringUtils.isEmpty(type) && type.equals("Patrol") && value != null) {
            value.showInspectionError(sn);
            return;
        }
        patrolApi.getPatrolRecodeBySn(context, uid, accountId, sn, type, offlineEnable, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String error) {
                if(value==null) return;
                // An error with an empty code on a Patrol scan falls back to the local lookup;
                // every other error is shown and ends the scan.
                if(StringUtils.isEmpty(code) && !StringUtils.isEmpty(type) && type.equals("Patrol")){
                    value.showInspectionError(sn);
                }else {
                    value.showScanResult(error);
                }
            }

            @Override
            public void onComplete(String data) {
                if(value==null) return;
                PatrolMgClock result = JsonUtils.fromJsonToClass(data, PatrolMgClock.class);
                value.onClockRecorded(type,sn,result);
            }
        });
    }

}
