/*
 * Runs off the main thread to turn a fetched JSON list of patrol point records into stored state.
 * It publishes a lookup map to the shared app data, then replaces every row of the patrol point
 * table with new rows stamped with the unit and user ids carried by the owning callback. Results
 * and failures are dropped, since both callbacks are empty.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.meltevel.community.common.util.ThreadUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgSn;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

class PatrolSyncTask extends ThreadUtils.BackgroundTask<String> {

    final PatrolSyncCallback owner;
    final String json;

    PatrolSyncTask(PatrolSyncCallback patrolSyncCallback, String result) {

        owner = patrolSyncCallback;
        json = result;
    }

    @Override
    public String call() throws Throwable {
        List<PatrolMgSn> sns = JsonUtils.jsonToList(json, PatrolMgSn.class);
        Map<String, PatrolMgSn> map = PatrolMgSn.format(sns);
        App.getInstance().getAppData().setPatrolMgSnMap(map);
        // Replace the locally stored patrol points with the fetched ones
        AbstractDao<PatrolPointDB, Long> dao = App.getInstance().getDaoSession().getPatrolPointDBDao();
        dao.deleteAll();
        // The ids are parsed after deleteAll, so a non-numeric id throws with the table already
        // empty and nothing inserted.
        int punitId = Integer.parseInt(owner.punitId);
        int pmuid = Integer.parseInt(owner.pmuid);
        // Creation time is in whole seconds and is shared by every row of this batch; e.g.
        // 12345678 ms gives 12345.
        long createTime = System.currentTimeMillis() / 1000L;
        List<PatrolPointDB> points = new ArrayList<>();
        for (PatrolMgSn sn : sns) {
            PatrolPointDB point = new PatrolPointDB();
            point.setName(sn.getName());
            point.setSn(sn.getSn());
            point.setPunitId(punitId);
            point.setPmuid(pmuid);
            point.setCreateTime(createTime);
            points.add(point);
        }
        dao.insertInTx(points);
        return null;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable t) {

    }

}
