/*
 * Checks a WorkBean, turns it into a flat string map, serialises that to JSON, signs it with the
 * current time and posts it to the sendPMWorkTask route through WorkSubmitCallback. The
 * constructor builds the callback from the same context and view. submitWork reports failed checks
 * straight to that view.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.HashMap;

public class RedactWorkPresenter extends ValueHolder<RedactWorkView> {
    private WorkSubmitCallback submitCallback;

    private RedactWorkView view;

    private Context context;



    public RedactWorkPresenter(Context context,RedactWorkView view) {
        this.context=context;

        setValue(view);

        // The callback gets the view held by setValue, so setValue has to run before this line.
        submitCallback = new WorkSubmitCallback(this.context, value);
        new NoOpRequestCallback(this.context, value);
        this.view=view;
    }

    /**
     * 设置提交参数
     *
     * @param work WorkBean
     * @return Map<String, String>
     */
    private HashMap<String, String> buildParams(WorkBean work) {
        HashMap<String, String> params = new HashMap<>();
        // Every value is appended to an empty string, so a null field is sent as the text null.
        params.put("punitId", work.getPunitId() + "");
        params.put("pmid", work.getPmid() + "");
        params.put("title", work.getTitle() + "");
        params.put("content", work.getContent() + "");
        params.put("grade", work.getGrade() + "");
        params.put("pmid", work.getPmid() + "");
        params.put("planDate", work.getPlanDate() + "");
        params.put("recPmid", work.getRecPmid() + "");
        params.put("recPmName", work.getRecPmName() + "");
        // A to-do add (repairId above 0) sends wtid 0, otherwise the bean id; the repairId key
        // always takes the bean id. For example, to-do 42 gives wtid 0 and repairId 42, and an
        // edit of task 7 gives wtid 7 and repairId 7.
        if (work.getRepairId() > 0) {
            params.put("wtid", "0");//待办
        } else {
            params.put("wtid", work.getId() + "");//自己
        }
        params.put("followerIds", work.getFollowerIds() + "");
        params.put("repairId", work.getId() + "");

        return params;
    }

    /**
     * 提交工作
     */
    public void submitWork(WorkBean work) {

        // Checks run in this order and stop at the first failure, which is shown through
        // showMessage. Title and content must be non-null here.
        if (work.getTitle().isEmpty()) {
            view.showMessage("请输入工作标题");
            return;
        }
        if (work.getContent().isEmpty()) {
            view.showMessage("请输入工作内容");
            return;
        }
        if (work.getRecPmid() == 0l) {
            view.showMessage("选择指派人员");
            return;
        }
        // Assigning to oneself is caught by comparing the current user's pmuid text with the
        // receiver id as text.
        if (App.getInstance().getCurrentUser().getPmuid().equals(work.getRecPmid()+"")){
            view.showMessage("任务不能指派给自己");
            return;
        }
        String postBody = JsonUtils.mapToJson(buildParams(work));
        String nowTime = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + nowTime);
        // The signature over the body and the same timestamp is lowercased, and both go into the
        // query string.
        String sign = SystemUtils.buildSignParams(postBody, nowTime)
                .toLowerCase();
        LogUtil.error("sign:" + sign);
        String route = "sendPMWorkTask" + ApiConfig.queryParams + nowTime + "&sign=" + sign;
        // The bean id decides which success text the callback shows.
        submitCallback.submit(postBody, route, work.getId());


    }

}
