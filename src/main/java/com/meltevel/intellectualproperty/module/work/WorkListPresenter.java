/*
 * Builds the signed requests for the work screens. getRepairLogList asks for repair records by
 * state, type, date range and page. loadWorkList asks for work tasks filtered by the conditions
 * enabled in a WorkBean, and updateWorkStage changes one task's stage. Each puts the user's ids
 * and its fields in a map, turns it into JSON, and signs that JSON with a fresh timestamp. The
 * route joins an endpoint name, ApiConfig.queryParams, the timestamp and the lowercased signature.
 * List replies go through the shared WorkListCallback to the view, and stage changes go through
 * UpdateStatusPresenter.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.work.detail.UpdateStatusPresenter;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;

public class WorkListPresenter extends ValueHolder<WorkListView> {

    private WorkListCallback workListCallback;
    private Context context;
    private UpdateStatusPresenter stagePresenter;

    public WorkListPresenter(Context context, WorkListView repairView) {
        this.context = context;
        setValue(repairView);
        // Both presenters report back to the view set just above, so setValue must run
        // first.
        workListCallback = new WorkListCallback(this.context, this.value);
        stagePresenter = new UpdateStatusPresenter(this.context, this.value);
    }

    public void getRepairLogList(int state, int type, int page, WorkBean checkBean) {
        LogUtil.debug("获取的--" + state + "----第几页:" + page);
        HashMap<String, String> map = new HashMap<>();
        // These requests need a logged-in user; a null user throws on the next line.
        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId", user.getPunitId());
        //参数   用户id
        map.put("pmid", user.getPmuid());
        //参数   开始时间
        map.put("beginTime", "" + checkBean.getStartTime());
        //参数   结束时间
        map.put("endTime", "" + checkBean.getOverTime());
        //参数  当前第几页
        map.put("page", page + "");
        map.put("type", "" + type);
        //参数   报修状态
        map.put("state", "" + state);
        // Admins normally send isMyWork 0. A pending RepairFragment.needRefresh makes a single
        // request send 1 and then clears that static flag, so the next admin request sends 0
        // again. Non-admins always send 1.
        if (user.getIsAdmin().equals("1")) {
            if (RepairFragment.needRefresh) {
                map.put("isMyWork", "1");
                RepairFragment.needRefresh = false;
            } else {
                map.put("isMyWork", "0");
            }
        } else {
            map.put("isMyWork", "1");
        }

        // The same params string is both signed and sent, so a change made to the map after this
        // point would not be covered by the signature.
        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String route = "getRepairLogListNew" + ApiConfig.queryParams + time + "&sign=" + sign;
        workListCallback.sendRequest(params, route);
    }

    public void loadWorkList(int type, int page, WorkBean workBean) {
        LogUtil.debug("获取的--" + type + "----第几页:" + page);
        HashMap<String, String> map = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId", user.getPunitId());
        //参数   用户id
        map.put("pmid", user.getPmuid());

        // Each filter value is sent only when its flag in workBean is set: checked2 for the plan
        // date, checked1 for the send date, checked3 for grade, checked4 for stage. Otherwise the
        // key is still sent with an empty string, so every key always appears in the JSON.
        if (workBean.isChecked2()) {
            map.put("planDateBegin", "" + workBean.getPlanDateBegin());
        } else {
            map.put("planDateBegin", "");
        }

        // The end dates, title and content are always sent empty from here.
        map.put("planDateEnd", "");

        if (workBean.isChecked1()) {
            map.put("sendDateBegin", "" + workBean.getSendDateBegin());
        } else {
            map.put("sendDateBegin", "");
        }
        //参数   结束时间
        map.put("sendDateEnd", "");

        map.put("title", "");

        map.put("content", "");
        //参数    严重级别
        if (workBean.isChecked3()) {
            map.put("grade", "" + workBean.getGrade());
        } else {
            map.put("grade", "");
        }
        //参数    状态
        if (workBean.isChecked4()) {
            map.put("stage", "" + workBean.getStage());
        } else {
            map.put("stage", "");
        }


        map.put("type", "" + type);
        //参数  当前第几页
        map.put("page", page + "");

        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String route = "getPMWorkTaskList" + ApiConfig.queryParams + time + "&sign=" + sign;
        workListCallback.sendRequest(params, route);
    }




    /**
     * 任务改变状态
     */
    public void updateWorkStage(long taskId, int stage) {
        // Stage -2 sends nothing; it only shows a message on the view.
        if (stage==-2){
            value.showMessage("提醒----中");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId", user.getPunitId());
        map.put("pmid", user.getPmuid());// 用户id
        map.put("wtid", "" + taskId);// 任务id
        map.put("stage", "" + stage);// 状态
        String params = JsonUtils.mapToJson(map);
        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String route = "updatePMWorkTaskStage" + ApiConfig.queryParams + time + "&sign=" + sign;
        // The result goes to stagePresenter, not workListCallback, so list callbacks are not fired
        // by a stage change.
        stagePresenter.updateStatus(params, route);
    }


}
