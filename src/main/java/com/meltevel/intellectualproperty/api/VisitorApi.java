/*
 * Builds requests for visitor handling: listing visitor authorisations and reservations, reviewing
 * reservations, voiding authorisations, registering a visitor with a photo file, and reading
 * visitor configuration and types. Each method fills a HashMap and passes it, with an endpoint
 * name and the caller's callback, to a RequestSender helper. All reservation reviews go through
 * checkReservation: rejectReservation and approveReservation call it with result 2 or 1, using -1
 * and null for the fields they leave out. Access is through the shared instance from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.em.visitor.VisitorRegisterTypeEm;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;
import com.meltevel.intellectualproperty.network.Attachment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 访客邀请 - 预约审核
 */
public class VisitorApi extends RequestSender {

    private static VisitorApi instance;

    /**
     * Checks again inside the class lock so that threads passing the first null test together do
     * not each construct an instance.
     */
    public static VisitorApi getInstance() {
        if (instance == null) {
            synchronized (VisitorApi.class) {
                if (instance == null) {
                    instance = new VisitorApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取列表
     */
    public void getAuthList(Context context, String punitId, String pmuid, int fromType, String mobile, int page, RequestCallback requestCallback) {
        // fromType and page are always sent; mobile is added only when StringUtils.isEmpty reports
        // it non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);//页码
        params.put("fromType", fromType);//1=访客记录 2=历史记录
        if (!StringUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        postMap(context, "getAuthList", params, requestCallback);
    }

    /**
     * 根据id获取授权
     */
    public void getVisitorById(Context context, String punitId, String pmuid, int authId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("authId", authId);
        postMap(context, "getVisitorById", params, requestCallback);
    }

    /**
     * 获取访客配置
     */
    public void getVisitorConfig(Context context, String punitId, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        postMap(context, "getVisitorConfig", params, requestCallback);
    }

    /**
     * 获取预约列表
     *
     * @param state 1:待审核 2:待参访 3:已审核 4:通行中 5:已过访/过期 6:已驳回
     */
    public void getVisitorReservationList(Context context, String punitId, String pmuid, int page, int state, String keyword, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", page);//页码
        params.put("state", state);//1:待审核 2:待参访 3:已审核 4:通行中 5:已过访/过期 6:已驳回
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        postMap(context, "getVisitorReservationList", params, requestCallback);
    }

    /**
     * 驳回预约
     */
    public void rejectReservation(Context context, String punitId, String pmuid, int vrId, String remark, RequestCallback requestCallback) {
        // Rejection sends result 2, with burId and vtimeBegin as -1 and the validity and channel
        // arguments null. Only vrId, result, outConfirm 0 and any non-empty remark are added
        // beside the ids.
        checkReservation(context, punitId, pmuid, -1, vrId, 2, -1, remark, null, null, false, null, requestCallback);
    }

    /**
     * 审核预约
     *
     * @param result    审核结果 1审核通过 2审核驳回
     * @param burId     接访人(房屋ID)
     * @param vrId      预约ID
     * @param vtimeBegin （秒10位）审核通过必填 访问时间
     * @param remark    审核通过必填 备注
     * @param validDate 有效日期
     * @param dchIds    通道信息
     */
    public void checkReservation(Context context, String punitId, String pmuid, int burId, int vrId, int result, long vtimeBegin, String remark,
                                 String validDate, Integer validCount, boolean outConfirm, List<AuthBean> dchIds, RequestCallback requestCallback) {
        // Optional arguments are skipped by sentinel: -1 for burId and vtimeBegin, null or empty
        // for remark and validDate, and null for validCount and dchIds. outConfirm is always sent,
        // as 1 or 0.
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("vrId", vrId);
        params.put("result", result);
        if (burId != -1) {
            params.put("burId", burId);
        }
        // vtimeBegin is in seconds and is sent unchanged. It is also multiplied by 1000 into
        // milliseconds to build a readable beginDate, so a value of 60 becomes 60000 before
        // formatting.
        if (vtimeBegin != -1) {
            params.put("vtimeBegin", vtimeBegin);//（秒10位）审核通过必填 访问时间
            params.put("beginDate", DateUtils.formatMillis(vtimeBegin * 1000, "yyyy-MM-dd HH:mm"));
        }
        if (!StringUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }

        if (!StringUtils.isEmpty(validDate)) {
            params.put("validDate", validDate);
        }
        if (validCount != null) {
            // The Integer is unboxed only after the null check, so a null value is never unboxed.
            params.put("validCount", (int) validCount);
        }
        params.put("outConfirm", outConfirm ? 1 : 0);
        if (dchIds != null) {
            // The AuthBean list is serialised to JSON text and parsed back, so the map holds a
            // fastjson JSONArray of plain JSON objects rather than the beans themselves.
            JSONArray array = JSON.parseArray(JSON.toJSONString(dchIds));
            params.put("dchIds", array);
        }
        postMap(context, "checkReservation", params, requestCallback);
    }

    /**
     * 审核预约
     *
     * @param burId     接访人(房屋ID)
     * @param vrId      预约ID
     * @param vtimeBegin （秒10位）审核通过必填 访问时间
     * @param remark    审核通过必填 备注
     * @param dchIds    通道信息
     */
    public void approveReservation(Context context, String punitId, String pmuid, int burId, int vrId, long vtimeBegin, String remark,
                                   String validDate, Integer validCount, boolean outConfirm, List<AuthBean> dchIds, RequestCallback requestCallback) {
        // Approval is checkReservation with result fixed at 1 and every other argument passed
        // through.
        checkReservation(context, punitId, pmuid, burId, vrId, 1, vtimeBegin, remark, validDate, validCount, outConfirm, dchIds, requestCallback);
    }


    /**
     * 无效授权
     */
    public void invalidVisitorAuth(Context context, String punitId, String pmuid, int authId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("authId", authId);
        postMap(context, "invalidVisitorAuth", params, requestCallback);
    }

    /**
     * 预约详情
     */
    public void getVisitorReservationById(Context context, String punitId, String pmuid, int vrId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("vrId", vrId);
        postMap(context, "getVisitorReservationById", params, requestCallback);
    }

    /**
     * 发起访客邀请
     * <p>
     * regType 登记类型 1快捷登记 2通行条件登记
     */
    public void addVisitor(Context context,
                           String punitId, String pmuid, VisitorRegisterTypeEm regType,
                           String plateNum, String vname, String vmobile, int peopleNum,
                           String burId, int vtId, String note, String validDate, int validCount,
                           boolean outConfirm, List<AuthBean> dchIds, File file,
                           RequestCallback requestCallback
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        // regType must be non-null because its code is read directly. plateNum, vname, vmobile and
        // peopleNum below are put for either registration type, null strings included.
        params.put("regType", regType.getCode());

        //2 通行条件登记参数
        params.put("plateNum", plateNum);

        //1 快捷登记参数
        params.put("vname", vname);
        params.put("vmobile", vmobile);
        params.put("peopleNum", peopleNum);

        //1，2 通用参数
        if (!StringUtils.isEmpty(burId)) {
            // burId is a String here, unlike the int in checkReservation, and it is dropped when
            // empty.
            params.put("burId", burId);
        }
        if (vtId > 0) {
            // vtId is sent only when positive, and as a string: 5 becomes "5", unlike the int ids
            // elsewhere.
            params.put("vtId", "" + vtId);
        }

        if (!StringUtils.isEmpty(note)) {
            params.put("note", note);
        }

        // validDate and validCount are always put, with no sentinel check as there is in
        // checkReservation.
        params.put("validDate", validDate);
        params.put("validCount", validCount);
        params.put("outConfirm", outConfirm ? 1 : 0);
        // dchIds gets the same JSON round trip as in checkReservation, ending as a fastjson
        // JSONArray.
        JSONArray array = JSON.parseArray(JSON.toJSONString(dchIds));
        params.put("dchIds", array);

        // The photo is sent as a single attachment of type 1 under the field name file.
        postSingleAttachment(context, "addVisitor", params, Attachment.ofFile(1, "file", file), requestCallback);
    }

    /**
     * 获取访客类型
     */
    public void getVisitorType(Context context, String punitId, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        postMap(context, "getVisitorType", params, requestCallback);
    }


}
