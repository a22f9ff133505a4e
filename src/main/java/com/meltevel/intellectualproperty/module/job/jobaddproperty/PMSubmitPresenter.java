/*
 * Turns a ParamBean into the signed pmanageSubmit request for a new work order. Fields go into a
 * map, with optional ones added only when non-empty, and the map becomes JSON. A timestamp-based
 * sign is built and appended to the URL the same way as in PMListPresenter. Images and the voice
 * file are passed to PMSubmitModel.submitForm separately.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.job.ParamBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.HashMap;

public class PMSubmitPresenter extends ValueHolder<PMSubmitView> {

    private PMSubmitModel model;

    public PMSubmitPresenter(Context context, PMSubmitView view) {
        setValue(view);
        model = new PMSubmitModel(context, value);
    }

    /**
     * 新增工单
     */
    public void submit(ParamBean params) {
        //打包请求参数

        HashMap<String, String> map = new HashMap<String, String>();
        //小区ID
        map.put("punitId", params.getPunitId());
        //关联楼栋的ID
        if (!params.getBurId().equals("")) {
            map.put("burId", params.getBurId());
        }
        // ruid, busiId and resubId are put unconditionally, like punitId, even when empty.
        map.put("ruid", params.getRuid());
        //业务ID
        map.put("busiId", params.getBusiId());
        //接待类型ID
        map.put("resubId", params.getResubId());
        //内容描述
        if (!params.getContent().equals("")) {
            // Optional fields like this one are put only when non-empty, so content "" leaves no
            // content key in the JSON. Each optional getter must return non-null, since equals is
            // called on its result directly.
            map.put("content", params.getContent());
        }
        //问题地址
        if (!params.getAddr().equals("")) {
            map.put("addr", params.getAddr());
        }
        //故障类型
        if (!params.getFaultType().equals("")) {
            map.put("faultType", params.getFaultType());
        }
        //紧急程度
        if (!params.getEmergencyLevel().equals("")) {
            map.put("emergencyLevel", params.getEmergencyLevel());
        }

        //首次到访时间 开始
        if (!params.getVisitDateBegin().equals("")) {
            map.put("visitDateBegin", params.getVisitDateBegin());
        }
        //首次到访时间 结束
        if (!params.getVisitDateEnd().equals("")) {
            map.put("visitDateEnd", params.getVisitDateEnd());
        }
        //语音时长
        if (!params.getVoiceTime().equals("")) {
            map.put("voiceTime", params.getVoiceTime());
        }
        //dealPmId 为 工单足迹表发起人ID
        if (!params.getDealPmId().equals("")) {
            map.put("dealPmId", params.getDealPmId());
        }
        //peopleId 为 工单申请人表ID
        if (!params.getPeopleId().equals("")) {
            map.put("peopleId", params.getPeopleId());
        }

        if (!params.getRuid().equals("")) {
            // ruid is sent a second time under the pmuid key whenever it is non-empty.
            map.put("pmuid", params.getRuid());
        }

        //把hashMap类的array对象转json格式字符串
        String params_str = JsonUtils.mapToJson(map);
        //URL编码
        UrlUtils.urlEncode(params_str);

        //组合URL后半段 并编码
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String signParam = SystemUtils.buildSignParams(params_str, timestamp);
        signParam = signParam.toLowerCase();
        LogUtil.error("sign:" + signParam);

        // The timestamp in the URL is the same one used to build the sign.
        String url = "pmanageSubmit" + ApiConfig.queryParams + timestamp + "&sign=" + signParam;

        // The file list and the voice file are not in the JSON or the sign; submitForm receives
        // them as separate arguments.
        model.submitForm(params_str, url, params.getFileList(), params.getVoice());
    }
}
