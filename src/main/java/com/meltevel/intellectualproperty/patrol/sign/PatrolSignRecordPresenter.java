/*
 * Lists the current user's offline sign records from the local database and uploads a batch of
 * them, deleting the uploaded rows after a successful request. loadRecords queries
 * PatrolSignRecordDB rows for the user's pmuid, newest id first, and shows them synchronously.
 * uploadRecords sends a caller-built JSON array through PatrolApi and, on success, removes the
 * matching local rows before telling the view. The DaoSession from App is the state both methods
 * share.
 */
package com.meltevel.intellectualproperty.patrol.sign;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.PatrolSignRecordDBDao;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.sign.PatrolSignRecordView;

import java.util.List;

public class PatrolSignRecordPresenter extends ValueHolder<PatrolSignRecordView> {

    private PatrolApi repository;
    private Context context;

    public PatrolSignRecordPresenter(Context context, PatrolSignRecordView view) {
        this.context = context;
        // Assigns the inherited value field directly instead of calling setValue as the other
        // presenters do.
        this.value = view;
        repository = PatrolApi.getInstance();
    }

    /*
    加载离线记录
     */
    public void loadRecords(){
        value.showMessage(context.getString(R.string.geting));

        UserBean currentUser = App.getInstance().getCurrentUser();
        String pmuid = currentUser.getPmuid();
        // Only rows whose pmuid equals the current user's are returned, ordered by descending Id
        // so the latest insert comes first; the query runs on the calling thread.
        List<PatrolSignRecordDB> records = App.getInstance().getDaoSession().getPatrolSignRecordDBDao().queryBuilder()
                .where(PatrolSignRecordDBDao.Properties.Pmuid.eq(Integer.parseInt(pmuid)))
                .orderDesc(PatrolSignRecordDBDao.Properties.Id).list();

        value.showSignRecords(records);
        value.showLoading();
    }

    /*
    上传已保存的数据
     */
    public void uploadRecords(JSONArray offlines) {

        // offlines is built by the caller; each element must carry "sn" and "time" for the cleanup
        // in onComplete to find its row.
        UserBean currentUser = App.getInstance().getCurrentUser();
        String pmuid = currentUser.getPmuid();
        repository.addPatrolOffline(context, pmuid, offlines, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if(value != null){
                    value.showMessage(context.getString(R.string.uploading));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if(value == null){
                    return;
                }
                value.showLoading();
                value.showSignError(msg);
            }

            @Override
            public void onComplete(String json) {
                // Runs only on success, so after a failed upload the records stay for another try.
                // Only this user's rows that were in this request are removed: other pages may
                // still be on their way, and other users' rows were not sent.
                PatrolSignRecordDBDao dao = App.getInstance().getDaoSession().getPatrolSignRecordDBDao();
                for (int i = 0; i < offlines.size(); i++) {
                    JSONObject offline = offlines.getJSONObject(i);
                    // One delete per uploaded element, keyed on pmuid, sn and signTime; several
                    // rows sharing those three values all go at once. A missing "time" reads as 0
                    // with getLongValue, so the delete would then match only rows with signTime 0.
                    dao.queryBuilder().where(PatrolSignRecordDBDao.Properties.Pmuid.eq(Integer.parseInt(pmuid)),
                            PatrolSignRecordDBDao.Properties.Sn.eq(offline.getString("sn")),
                            PatrolSignRecordDBDao.Properties.SignTime.eq(offline.getLongValue("time")))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
                // The deletion above runs even when value is null; only the view updates are
                // skipped.
                if(value == null){
                    return;
                }
                value.showSignSuccess(context.getString(R.string.upload_success));
                value.showLoading();
            }
        });
    }
}
