/*
 * Builds signed requests for one work task's detail screen and passes each to one of five request
 * presenters, one per endpoint. Each public method puts the current user's punitId (and, for
 * writes, pmid) and the task id into a map, turns it into JSON, and signs that JSON with a fresh
 * timestamp. It then appends the timestamp and the lowercased sign to the endpoint name and hands
 * params and URL to the matching presenter. All five presenters are built with the same view, so
 * every result comes back through the view passed to the constructor.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DurationFormatter;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the detail view as its value and keeps one request presenter per endpoint for the task,
 * its log list, new logs, stage changes and reminders.
 */
public class WorkTaskPresenter extends ValueHolder<WorkDetailView> {

    private Context context;
    private WorkDetailPresenter taskRequest;
    private WorkListPresenter logListRequest;
    private SubmitLogPresenter logAddRequest;
    private UpdateStatusPresenter stageRequest;
    private RemindPresenter remindRequest;

    public   WorkTaskPresenter(Context context, WorkDetailView view) {
        this.context = context;
        // Must run before the presenters below are created, because each one is given the held
        // value, which is the view stored here.
        setValue(view);

        logListRequest = new WorkListPresenter(context, value);
        logAddRequest = new SubmitLogPresenter(context, value);
        stageRequest = new UpdateStatusPresenter(context, value);
        taskRequest = new WorkDetailPresenter(context, value);
        remindRequest = new RemindPresenter(context,value);
    }

    /**
     * @Description: 获取任务详情
     */
    public void fetchTask(long id) {
        Map<String, String> map = new HashMap<>();

        // Reads the user at call time, so a change of user between calls is picked up by the next
        // request.
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        map.put("punitId", punitId);
        // The empty-string prefix turns the long id into text, for example 42 becomes "42".
        map.put("wtid", "" + id);

        String params = JsonUtils.mapToJson(map);

        // The time is read once and used both in the signature and in the URL, so the two always
        // carry the same timestamp.
        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        // The signature covers the exact JSON string that is sent as params, so the map must not
        // change after this point.
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        // The timestamp is appended straight after ApiConfig.queryParams, and "&sign=" plus the
        // lowercase signature follows it.
        String api = "getPMWorkTask" + ApiConfig.queryParams + time + "&sign=" + sign;

        taskRequest.loadDetail(params, api);
    }

    /**
     * @Description: 获取任务日志列表
     */
    public void fetchTaskLogList(long id) {
        Map<String, String> map = new HashMap<>();
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        map.put("punitId", punitId);
        map.put("wtid", "" + id);

        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String api = "getPMWorkTaskLogList" + ApiConfig.queryParams + time + "&sign=" + sign;

        logListRequest.loadList(params, api);
    }

    /**
     * @Description: 添加日志
     */
    public void addTaskLog(long id, String content) {
        Map<String, String> map = new HashMap<>();

        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId", user.getPunitId());
        map.put("pmid", user.getPmuid());
        map.put("wtid", "" + id);
        // String concatenation turns a null content into the text "null" instead of failing.
        map.put("content", "" + content);

        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String api = "addPMWorkTaskLog" + ApiConfig.queryParams + time + "&sign=" + sign;

        // The raw content is passed again alongside the signed params.
        logAddRequest.submit(params, api, content);
    }

    /**
     * @Description: 更新任务状态
     */
    public void updateStage(long id, String stage) {
        // The "提醒" stage sends no request; it only reports a message through showUpdateSuccess and
        // returns. A null stage throws here.
        if (stage.equals("提醒")) {
            this.value.showUpdateSuccess("该功能未上线");
            return;
        }

        Map<String, String> map = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId", user.getPunitId());
        map.put("pmid", user.getPmuid());
        map.put("wtid", "" + id);
        // stageToCode turns the label into the number the server receives; any label it does not
        // list becomes 1.
        map.put("stage", "" + stageToCode(stage));

        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String url = "updatePMWorkTaskStage" + ApiConfig.queryParams + time
                + "&sign=" + sign;
        stageRequest.updateStatus(params, url);
    }

    /**
     * 提醒功能
     * @param bean 任务 是否是接收的任务
     */
    public void remindTask(WorkBean bean,boolean isReceived){

        Map<String,String> map = new HashMap<>();

        UserBean user = App.getInstance().getCurrentUser();
        map.put("punitId",user.getPunitId());
        map.put("pmid",user.getPmuid());
        map.put("wtid", "" + bean.getId());
        // The reminder text is built on the device from the task's stage and deadline, so it
        // reflects the clock at the moment of sending.
        map.put("content",buildRemindText(bean,isReceived));

        String params = JsonUtils.mapToJson(map);

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String api = "remindWorkTask" + ApiConfig.queryParams + time + "&sign=" + sign;

        remindRequest.remind(params,api);
    }

    /**
     * 构建提醒文字
     * @param bean 任务执行情况
     */
    private String buildRemindText(WorkBean bean, boolean isReceived) {

        LogUtil.debug("工作状态" + bean.getStage()+"---指派工作--false, 接收工作--true------->"+isReceived);

        StringBuilder builder = new StringBuilder();

        // For a task the user assigned (isReceived false), stage 0 gives the new-task text and any
        // other stage gives a deadline message; a received task always gives the acceptance text.
        if (!isReceived){

            if (bean.getStage() == 0) {
                builder.append("您有新任务要执行啦");
            } else {
                long currentTime = DateUtils.currentTimeSeconds();
                // getPlanDate is compared with the current time in seconds, so it is taken as
                // seconds. A deadline that equals now counts as not yet overdue.
                if (currentTime <= bean.getPlanDate()) {
                    int duration = (int) (bean.getPlanDate() - DateUtils.currentTimeSeconds());
                    // Integer division drops the leftover seconds: 1,000 seconds remaining gives
                    // 16 minutes.
                    int min = duration / 60;

                    builder.append("您的工作距离完成期限还有：").append(DurationFormatter.formatDuration(min)).append("分");
                }else{
                    // Overdue case: the gap is measured the other way round, so the minutes are
                    // always zero or positive. For example, 3,700 seconds past the deadline gives
                    // 61 minutes.
                    int duration =(int) (DateUtils.currentTimeSeconds() - bean.getPlanDate());
                    int min = duration / 60;

                    builder.append("您的工作任务期限超时：").append(DurationFormatter.formatDuration(min)).append("分");
                }
            }
        }else{
            builder.append("您有工作要验收啦");
        }

        return builder.toString();
    }

    /**
     * @Description: 将stage String转成code
     */
    private int stageToCode(String text) {
        // Maps the action label to its numeric stage: 验收 to 2, 合格 to 3, 驳回 to -1, 取消 to 4.
        switch (text) {
            case "验收":
                return 2;
            case "合格":
                return 3;
            case "驳回":
                return -1;
            case "取消":
                return 4;
        }
        // Any other label, including an unexpected one, falls through to 1.
        return 1;
    }
}
