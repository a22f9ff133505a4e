/*
 * Builds requests for the patrol inspection endpoints: labels, plans, checkpoints, regions,
 * records, history, check logs and facility lookups. Most methods put their arguments into a
 * HashMap and pass it to postMap with an endpoint name and the caller's callback. The label and
 * offline-log calls instead build a fastjson JSONObject and send its JSON text through postSigned.
 * Optional int arguments use -1 to mean absent, and optional strings are dropped when
 * TextUtils.isEmpty sees null or "", so the request then carries no such key. Several small
 * wrappers fix an operation code and delegate to a general method. The only state is the shared
 * instance from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;
import com.meltevel.intellectualproperty.network.Attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 巡更
 */
public class PatrolApi extends RequestSender {

    private static PatrolApi instance;

    /**
     * Checks again inside the class lock so that threads passing the first null test together do
     * not each construct an instance.
     */
    public static PatrolApi getInstance() {
        if (instance == null) {
            synchronized (PatrolApi.class) {
                if (instance == null) {
                    instance = new PatrolApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取巡检标签列表
     */
    public void getPatrolLabels(Context context, String punitId, String pmuid, RequestCallback requestCallback) {
        // Label calls send a JSON string built with a double-brace JSONObject through postSigned
        // rather than a form map; the anonymous subclass only exists to fill the object inline.
        postSigned(context, "getPatrolLabels", new JSONObject() {{
            put("punitId", punitId);
            put("pmuid", pmuid);
        }}.toJSONString(), requestCallback);
    }

    /**
     * 添加巡检标签
     */
    public void addPatrolLabel(Context context, String punitId, String pmuid, String name, RequestCallback requestCallback) {
        // Same JSON-string path as getPatrolLabels, with the label name added.
        postSigned(context, "addPatrolLabel", new JSONObject() {{
            put("punitId", punitId);
            put("pmuid", pmuid);
            put("name", name);
        }}.toJSONString(), requestCallback);
    }


    /**
     * 删除巡检标签
     */
    public void deletePatrolLabel(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        // id goes into the JSON body as a number, not as a string.
        postSigned(context, "deletePatrolLabel", new JSONObject() {{
            put("punitId", punitId);
            put("pmuid", pmuid);
            put("id", id);
        }}.toJSONString(), requestCallback);
    }


    /**
     * 获取巡检计划列表
     * 参数:
     * type 类型 0=全部, 1=未开始, 2=进行中
     * state 状态 1=待处理, 2=处理中, 3=正常, 4=异常, 5= 漏检, 6= 已取消
     */
    public void getPatrolPlanList(Context context, String punitId, String pmuid, int page, int type, int state, String name, RequestCallback requestCallback) {
        // page, type and state are always sent, zero included; a null or empty name adds no name
        // key at all.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        params.put("type", type);
        params.put("state", state);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        postMap(context, "getPatrolPlanList", params, requestCallback);
    }


    /**
     * 新增巡检计划
     */
    public void addPatrolPlan(Context context, String punitId, String pmuid, String name, int type, int routeId, int period, String scheduleEffDate, String scheduleExpDate, String beginTime, String endTime, String headUid, String pmuids, String preMinute, String overtime, String remark, boolean model, boolean autoStart, int labelId, RequestCallback requestCallback) {

        // Required fields are always put. Optional ones follow the class conventions: an int of
        // -1, or a null or empty string, leaves its key out. For example, routeId -1 with remark
        // "" sends neither routeId nor remark.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);

        params.put("name", name);
        params.put("period", period);
        params.put("type", type);
        if (routeId != -1)
            params.put("routeId", routeId);

        params.put("scheduleEffDate", scheduleEffDate);
        params.put("scheduleExpDate", scheduleExpDate);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("headUid", headUid);
        if (!TextUtils.isEmpty(pmuids))
            params.put("pmuids", pmuids);
        if (!TextUtils.isEmpty(preMinute))
            params.put("preMinute", preMinute);
        if (!TextUtils.isEmpty(overtime))
            params.put("overtime", overtime);

        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        params.put("model", model ? 1 : 0);//model 是否需要巡检打卡 0=不打卡 1=需要打卡
        params.put("autoStart", autoStart ? 1 : 0);//autoStart 是否自动开始 0=人工开始 1=自动开始

        // labelId follows the same -1 rule, so a label id of 0 is still sent.
        if (labelId != -1)
            params.put("labelId", labelId);//标签id

        postMap(context, "addPatrolPlan", params, requestCallback);
    }


    /**
     * 计划按周期查询排班
     */

    public void getPatrolPlanPeriod(Context context, String punitId, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "getPatrolPlanPeriod", params, requestCallback);
    }


    /**
     * 获取巡检计划详情
     * id 巡检计划id
     */
    public void getPatrolPlan(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("id", id);
        postMap(context, "getPatrolPlan", params, requestCallback);
    }


    /**
     * 获取巡检计划地图
     */
    public void getPatrolPlanMap(Context context, String punitId, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "getPatrolPlanMap", params, requestCallback);
    }


    /**
     * 启用/挂起/结束巡检计划 /取消
     * type 10=启用 20=挂起 30=结束 / 40=取消
     */
    public void operatePatrolPlan(Context context, String punitId, String pmuid, int id, int type, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("id", id);
        // The codes follow the method doc: 10 start, 20 suspend, 30 end, 40 cancel. Each
        // wrapper below fixes one of them.
        params.put("type", type);//type10=启用 20=挂起 30=关闭（计划结束)
        postMap(context, "operatePatrolPlan", params, requestCallback);

    }


    /**
     * 启用巡检计划
     * type 10=启用 20=挂起 30=结束 / 40=取消
     */
    public void enablePatrolPlan(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        operatePatrolPlan(context, punitId, pmuid, id, 10, requestCallback);

    }

    /**
     * 挂起巡检计划
     */
    public void suspendPatrolPlan(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        operatePatrolPlan(context, punitId, pmuid, id, 20, requestCallback);

    }


    /**
     * 结束巡检计划
     */
    public void endPatrolPlan(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        operatePatrolPlan(context, punitId, pmuid, id, 30, requestCallback);
    }

    /**
     * 取消巡检计划
     *
     */
    public void cancelPatrolPlan(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        operatePatrolPlan(context, punitId, pmuid, id, 40, requestCallback);
    }

    /**
     * 获取巡检检查点列表
     *
     */
    public void getPatrolPointList(Context context, String punitId, String pmuid, int page, int regionId, String name, RequestCallback requestCallback) {
        // regionId -1 drops the region key and an empty name drops the name key;
        // getPatrolPointListByName relies on this by passing -1.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        if (regionId != -1)
            params.put("regionId", regionId);
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        postMap(context, "getPatrolPointList", params, requestCallback);
    }

    /**
     * 根据名称获取巡检检查点列表
     *
     */
    public void getPatrolPointListByName(Context context, String punitId, String pmuid, int page, String name, RequestCallback requestCallback) {
        // Passing -1 keeps regionId out of the request, leaving page and name as the only filters.
        getPatrolPointList(context, punitId, pmuid, page, -1, name, requestCallback);
    }


    /**
     * 新增巡检点
     * 参数:
     * type10=二维码检查点 20=NFC芯片 30=RFID芯片

     */
    public void addPatrolPoint(Context context, String punitId, String pmuid, int type, String name, String sn, int regionId, String addr, boolean photoNeed, int electricity, RequestCallback requestCallback) {
        // regionId is always put here, even when it is -1, unlike in getPatrolPointList; sn and
        // addr are optional.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("type", type);
        params.put("name", name);
        if (!TextUtils.isEmpty(sn))
            params.put("sn", sn);
        params.put("regionId", regionId);

        if (!TextUtils.isEmpty(addr))
            params.put("addr", addr);
        // Unlike the 0/1 flags in addPatrolPlan, this boolean maps to 2 for true and 1 for false.
        params.put("photoNeed", photoNeed ? 2 : 1);//是否需要照片 1=不需要 2=需要
//     巡更芯片电量
        if (electricity != -1)
            params.put("electricity", electricity);
        postMap(context, "addPatrolPoint", params, requestCallback);
    }


    /**
     * 删除巡检点
     */
    public void deletePatrolPoint(Context context, String punitId, String pmuid, int pointId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // Point calls key the point as pointId, record calls use recordId, and plan calls use id.
        params.put("pointId", pointId);
        postMap(context, "deletePatrolPoint", params, requestCallback);
    }

    /**
     * 获取巡检点详情
     */
    public void getPatrolPointById(Context context, String punitId, String pmuid, int pointId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("pointId", pointId);
        postMap(context, "getPatrolPointById", params, requestCallback);
    }


    /**
     * 获取巡检点的区域列表

     */

    public void getPatrolRegionList(Context context, String punitId, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "getPatrolRegionList", params, requestCallback);
    }

    /**
     * 获取巡检检查点sn列表
     */
    public void getPatrolPointSns(Context context, String punitId, RequestCallback requestCallback) {
        // Only punitId is sent; unlike the other point queries, this one takes no pmuid.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        postMap(context, "getPatrolPointSns", params, requestCallback);
    }


    /**
     * 创建巡检记录打卡/扫码
     * 参数：
     * ###sn 需要扫码传此sn (isSn 为 true 时 code 作为 sn)
     * ###fid 需要刷卡传此fid (isSn 为 false 时 code 作为 fid)

     */

    public void getPatrolRecodeBySn(Context context, String punitId, String pmuid, String code, String type, boolean isSn, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // isSn decides which key carries code: true sends it as sn, for a scanned code, and false
        // sends it as fid, for a swiped card. Exactly one of the two keys is present.
        if (isSn)
            params.put("sn", code);
        else
            params.put("fid", code);
        // type is passed through as a string here, unlike the int type fields elsewhere in this
        // class.
        params.put("type", type);
        postMap(context, "getPatrolRecodeBySn", params, requestCallback);
    }


    /**
     * 获取巡检记录列表
     */
    public void getPatrolRecordList(Context context, String punitId, String pmuid, int page, int type, int state, String createDate, String name, int planId, int endFlag, RequestCallback requestCallback) {
        // createDate and name are dropped when empty and planId when -1, while page, type, state
        // and endFlag are always sent, zero values included.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        params.put("type", type);//0全部 1未开始 2进行中 3已结束 4已取消
        params.put("state", state);//状态 1待处理, 2处理中, 3正常, 4异常, 5漏检, 6已失效, 7已取消, 8超时巡更, 9逾期巡更, 10重复巡更
        if (!TextUtils.isEmpty(createDate))
            params.put("createDate", createDate);
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (planId != -1)
            params.put("planId", planId);//巡检计划id
        params.put("endFlag", endFlag);
        postMap(context, "getPatrolRecordList", params, requestCallback);
    }

    /**
     * 获取巡检记录历史列表
     * 历史记录
     */
    public void getPatrolHistoryList(Context context, String punitId, String pmuid, int page, int regionId, PatrolMgTypeEm type, String name, RequestCallback requestCallback) {
        // type must be non-null because its code field is read directly; regionId -1 and an empty
        // name are omitted as elsewhere.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        params.put("type", type.code);//生命周期 0全部 1巡检记录 2巡检计划 3巡检点 4巡检范围
        if (regionId != -1)
            params.put("regionId", regionId);//区域id
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        postMap(context, "getPatrolHistoryList", params, requestCallback);
    }


    /**
     * 获取历史巡检记录详情
     */
    public void getPatrolHistory(Context context, String punitId, String pmuid, int page, int pointId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        params.put("pointId", pointId);//巡检point id
        postMap(context, "getPatrolHistory", params, requestCallback);
    }

    /**
     * 获取设备巡检记录详情
     */
    public void getFacilityPatrolHistory(Context context, String punitId, String pmuid, int page, int facId, RequestCallback requestCallback) {
        // Reuses the getPatrolHistory endpoint but keys the query by facId instead of pointId, so
        // one endpoint serves both lookups, told apart by which id key is present.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);
        params.put("facId", facId);//设备id
        postMap(context, "getPatrolHistory", params, requestCallback);
    }


    /**
     * 获取巡检记录详情
     */
    public void getPatrolRecord(Context context, String punitId, String pmuid, int recordId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        postMap(context, "getPatrolRecord", params, requestCallback);
    }


    /**
     * 操作巡检记录
     * 巡检记录操作 0=取消 1=分配
     */
    public void operatePatrolRecord(Context context, String punitId, String pmuid, int recordId, int type, boolean confirm, String remark, RequestCallback requestCallback) {
        // confirm is put as 1 only when true; when false the key is absent rather than sent as 0.
        // remark is left out when null or empty.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        params.put("type", type);
        if (confirm)
            params.put("confirm", 1);
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        postMap(context, "operatePatrolRecord", params, requestCallback);
    }

    /**
     * 操作巡检记录 取消
     * 巡检记录操作 0=取消 1=分配
     */
    public void operatePatrolRecordWithType0(Context context, String punitId, String pmuid, int recordId, RequestCallback requestCallback) {
        // Cancelling passes an empty remark, which the isEmpty check drops, so only the ids and
        // type 0 are sent.
        operatePatrolRecord(context, punitId, pmuid, recordId, 0, false, "", requestCallback);
    }

    /**
     * 操作巡检记录 分配
     * 巡检记录操作 0=取消 1=分配
     */
    public void operatePatrolRecordWithType1(Context context, String punitId, String pmuid, int recordId, String remark, RequestCallback requestCallback) {
        // Plain assignment sends code 1 without confirm, so the request carries no confirm key.
        operatePatrolRecord(context, punitId, pmuid, recordId, 1, false, remark, requestCallback);
    }

    /**
     * 操作巡检记录 强制分配
     * 巡检记录操作 0=取消 1=分配
     */
    public void operatePatrolRecordWithType1Confirm(Context context, String punitId, String pmuid, int recordId, String remark, RequestCallback requestCallback) {
        // Differs from operatePatrolRecordWithType1 only by adding confirm=1, which makes this the
        // forced assignment.
        operatePatrolRecord(context, punitId, pmuid, recordId, 1, true, remark, requestCallback);
    }

    /**
     * 轮询获取巡检轨迹
     *
     */
    public void getPatrolRecordPath(Context context, String punitId, String pmuid, int recordId, RequestCallback requestCallback) {
        // Each call sends one request; repeating it to poll the path is left to the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        postMap(context, "getPatrolRecordPath", params, requestCallback);
    }

    /**
     * 记录巡检点巡更日志
     *
     */
    public void addPatrolPointLog(Context context, String punitId, String pmuid, int recordId, int pointId, int electricity, RequestCallback requestCallback) {
        // Logs one point visit within a record; electricity is left out when -1, matching
        // addPatrolPoint.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        params.put("pointId", pointId);
//     巡更芯片电量
        if (electricity != -1)
            params.put("electricity", electricity);

        postMap(context, "addPatrolPointLog", params, requestCallback);

    }

    /**
     * 记录离线巡检点巡更日志
     */
    public void addPatrolOffline(Context context, String pmuid, JSONArray array, RequestCallback requestCallback) {
        // Offline logs go as a single JSON body through postSigned, with the caller's array nested
        // under pointData and no punitId.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pmuid", pmuid);
        jsonObject.put("pointData", array);
        postSigned(context, "addPatrolOffline", jsonObject.toJSONString(), requestCallback);
    }


    /**
     * 根据条件查询巡检列表
     * 参数:
     * searchType = 0; 巡检记录
     * searchType = 1; 巡检计划
     * searchType = 2; 巡检点
     * searchType = 3; 巡检区域
     *
     */
    public void getPatrolSearchTypes(Context context, PatrolMgSearchTypeEm searchTypeEm, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        // Only the enum's key is sent, so the enum must be non-null; no unit or user ids are
        // included.
        params.put("type", searchTypeEm.key);
        postMap(context, "getPatrolSearchTypes", params, requestCallback);
    }

    /**
     * 巡检处理 巡检实时处理
     * * 参数:
     * type 巡检处理动作 10实时上报,20实时处理,30人工超时处理, 40延期处理
     *
     */
    public void handlePatrolRecord(Context context, String punitId, String pmuid, int id, int type, int headUid, RequestCallback requestCallback) {
        // headUid is dropped when -1. Only the code 10 wrapper forwards a caller's headUid, while
        // the code 20 and 30 wrappers pass -1.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("id", id);
        params.put("type", type);
        if (headUid != -1)
            params.put("headUid", headUid);
        postMap(context, "handlePatrolRecord", params, requestCallback);
    }

    /**
     * 巡检处理 实时上报
     * * 参数:
     * type 巡检处理动作 10实时上报,20实时处理,30人工超时处理, 40延期处理
     *
     */
    public void handlePatrolRecordWithType10(Context context, String punitId, String pmuid, int id, int headUid, RequestCallback requestCallback) {
        handlePatrolRecord(context, punitId, pmuid, id, 10, headUid, requestCallback);
    }

    /**
     * 巡检处理 实时处理
     * * 参数:
     * type 巡检处理动作 10实时上报,20实时处理,30人工超时处理, 40延期处理
     *
     */
    public void handlePatrolRecordWithType20(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        handlePatrolRecord(context, punitId, pmuid, id, 20, -1, requestCallback);
    }

    /**
     * 巡检处理 人工超时处理
     * * 参数:
     * type 巡检处理动作 10实时上报,20实时处理,30人工超时处理, 40延期处理
     *
     */
    public void handlePatrolRecordWithType30(Context context, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        handlePatrolRecord(context, punitId, pmuid, id, 30, -1, requestCallback);
    }


    /**
     * 添加巡检记录打卡
     */
    public void addPatrolCheckLogV2(Context context, String punitId, String pmuid, int recordId, int pointId, String result, String remark, List<File> fileList, int state, RequestCallback requestCallback) {
        // result and remark are put as given, even when null, and confirm is always 1 for this
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        params.put("pointId", pointId);
        params.put("result", result);
        params.put("remark", remark);
        params.put("state", state);
        params.put("confirm", 1);
        List<Attachment> attachments = new ArrayList<>();
        // Each file becomes an Attachment of type 1 under the field images, carrying its absolute
        // path and a true flag. A null or empty list leaves the attachment list empty, and that
        // empty list is still passed on.
        if (fileList != null && fileList.size() > 0) {
            for (File file : fileList) {
                attachments.add(Attachment.create(1, "images", file.getAbsolutePath(), true));
            }
        }
        postAttachmentsWithFlag(context, "addPatrolCheckLogV2", params, attachments, true, requestCallback);

    }


    /**
     * 查询巡检日志认证记录
     */
    public void checkPatrolCheckLog(Context context, String punitId, String pmuid, int recordId, int pointId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("recordId", recordId);
        params.put("pointId", pointId);
        postMap(context, "checkPatrolCheckLog", params, requestCallback);
    }


    /**
     * 查询巡检日志详情
     * * 参数:
     * type 1 巡更记录详情打开 2 巡更点详情打开 3 日志详情打开
     *
     */
    public void getPatrolCheckLog(Context context, int type, String punitId, String pmuid, int id, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // type picks which key carries id: 1 uses logId, 2 uses infoId and 3 uses clockId. For
        // example, type 2 with id 7 sends infoId=7; any other type sends no id at all.
        if (type == 1) {
            params.put("logId", id);
        }
        if (type == 2) {
            params.put("infoId", id);
        }
        if (type == 3) {
            params.put("clockId", id);
        }
        postMap(context, "getPatrolCheckLog", params, requestCallback);
    }

    /**
     * 获取设备信息
     */
    public void getFacilityById(Context context, String punitId, String pmuid, int facId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("facId", facId);
        postMap(context, "getFacilityById", params, requestCallback);
    }


}
