/*
 * Records a patrol sign-in offline, without any network call. saveSign builds a PatrolSignRecordDB
 * row from the current user plus name and sn, timestamps it and inserts it through the DaoSession,
 * between a 'signing' message and showSignPage.
 */
package com.meltevel.intellectualproperty.patrol.sign;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.sign.PatrolSignView;

public class PatrolSignPresenter extends ValueHolder<PatrolSignView> {
    private Context context;

    public PatrolSignPresenter(Context context, PatrolSignView view) {
        this.context = context;
        setValue(view);
    }

    /*
      保存离线的巡更记录
       */
    public void saveSign(String name, String sn){
        value.showMessage(context.getString(R.string.signing));
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();
        PatrolSignRecordDB db = new PatrolSignRecordDB();
        // punitId and pmuid are stored as ints, so Integer.parseInt throws NumberFormatException
        // for ids that are not decimal numbers.
        db.setPunitId(Integer.parseInt(punitId));
        db.setPname(currentUser.getPunitName());
        db.setPmuid(Integer.parseInt(pmuid));
        db.setName(name);
        db.setSn(sn);
        // Whole seconds, e.g. 12,345,678 ms stores 12345; the upload cleanup in
        // PatrolSignRecordPresenter deletes rows whose signTime equals the uploaded "time", so
        // both sides must use seconds.
        long time = System.currentTimeMillis()/1000;
        db.setSignTime(time);
        App.getInstance().getDaoSession().getPatrolSignRecordDBDao().insert(db);
        value.showSignPage();
        value.showLoading();
    }
}
