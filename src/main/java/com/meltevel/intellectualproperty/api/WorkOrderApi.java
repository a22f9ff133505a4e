/*
 * Builds the work order requests: submitting an order, creating one on a resident's behalf,
 * listing orders with various filters and fetching a unit's job openings. Each method fills a
 * parameter map keyed with the server's field names and leaves out optional values that hold their
 * unset marker. It then hands the map to RequestSender, as a multipart post when pictures or a
 * voice record go along. Results come back only through the callback.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;
import android.text.TextUtils;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.network.Attachment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkOrderApi extends RequestSender {

    private static WorkOrderApi instance;

    /**
     * Lazily creates one shared instance, checking again under the class lock so concurrent first
     * calls build only one.
     */
    public static WorkOrderApi getInstance() {
        if (instance == null) {
            synchronized (WorkOrderApi.class) {
                if (instance == null) {
                    instance = new WorkOrderApi();
                }
            }
        }
        return instance;
    }

    /**
     * 提交工单，附带图片和录音
     */
    public void submitPmanage(Context context, String punitId, String pmuid, int busiId, String dealPmId, String content, List<File> picList, File record, int voiceTime, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("busiId", busiId);
        // An empty dealPmId is turned into -1, the marker that keeps the key out of the request; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException before anything is
        // sent.
        if (TextUtils.isEmpty(dealPmId)) {
            dealPmId = "-1";
        }
        if (Integer.parseInt(dealPmId) != -1) {
            params.put("dealPmId", dealPmId);
        }
        params.put("content", content);
        // A voiceTime of 0 leaves the key out, so a request with no recording carries no duration.
        if (voiceTime != 0) {
            params.put("voiceTime", voiceTime);
        }
        List<Attachment> attachments = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (File file : picList) {
                attachments.add(Attachment.create(1, "images", file.getAbsolutePath(), true));
            }
        }
        // The recording is added after the pictures, under attachment type 2 rather than the
        // pictures' type 1.
        if (record != null) {
            attachments.add(Attachment.ofType(2, record.getAbsolutePath()));
        }
        postAttachments(context, "pmanageSubmit", params, attachments, callback);
    }

    /**
     * 创建代客报修工单
     */
    public void submitValet(Context context, String punitId, String pmuid, int busiId, String content, String peopleId, String guestName, String guestPor, String guestAddr, long repairStartDate, long repairEndDate, List<File> picList, File record, int voiceTime, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("busiId", busiId);
        params.put("content", content);
        //peopleId 为 -1 时填写被通知人信息
        if (TextUtils.isEmpty(peopleId)) {
            peopleId = "-1";
        }
        // Only one of the two identity forms is sent: a real peopleId, or the guest's name and
        // mobile plus an address when one is given; a non-numeric peopleId throws
        // NumberFormatException.
        if (Integer.parseInt(peopleId) != -1) {
            params.put("peopleId", peopleId);
        } else {
            //被通知人
            params.put("name", guestName);
            //联系方式
            params.put("mobile", guestPor);
            if (!StringUtils.isEmpty(guestAddr)) {
                //被通知人房屋地址
                params.put("address", guestAddr);
            }
        }
        // Dates arrive in milliseconds and are sent in whole seconds by integer division, e.g.
        // 90500 becomes 90; a value of 0 means not set and omits the key.
        if (repairStartDate != 0) {
            //报修开始日期
            params.put("visitDateBegin", repairStartDate / 1000);
        }
        if (repairEndDate != 0) {
            //报修结束时间
            params.put("visitDateEnd", repairEndDate / 1000);
        }
        if (voiceTime != 0) {
            params.put("voiceTime", voiceTime);
        }
        List<Attachment> attachments = new ArrayList<>();
        if (picList != null && picList.size() > 0) {
            for (File file : picList) {
                attachments.add(Attachment.create(1, "images", file.getAbsolutePath(), true));
            }
        }
        if (record != null) {
            attachments.add(Attachment.ofType(2, record.getAbsolutePath()));
        }
        postAttachments(context, "valetSubmit", params, attachments, callback);
    }

    /**
     * Null or empty filters are left out, and searchKey goes as keyword. recordChannel falls
     * back to "0"; page is always sent.
     */
    public void listAllJobs(Context context, String punitId, String pmuid, String busiId, int currentPage, String burId, String jobState, String searchKey, String recordChannel, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("page", currentPage);
        if (!StringUtils.isEmpty(busiId)) {
            params.put("busiId", busiId);
        }
        if (!StringUtils.isEmpty(burId)) {
            params.put("burId", burId);
        }
        if (!StringUtils.isEmpty(jobState)) {
            params.put("jobState", jobState);
        }
        if (!StringUtils.isEmpty(searchKey)) {
            params.put("keyword", searchKey);
        }
        params.put("recordChannel", StringUtils.isEmpty(recordChannel) ? "0" : recordChannel);
        postMap(context, "getAllJobList", params, callback);
    }

    /**
     * listMyJobs, listMyJobsByState and searchMyJobs all call getMyJobList and differ only in the
     * one filter they send (busiId, jobState or keyword); unlike listAllJobs, none of them leaves
     * its filter out when it is empty.
     */
    public void listMyJobs(Context context, String punitId, String pmuid, int busiId, int currentPage, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("busiId", busiId);
        params.put("page", currentPage);
        postMap(context, "getMyJobList", params, callback);
    }

    public void listMyJobsByState(Context context, String punitId, String pmuid, String jobState, int currentPage, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("jobState", jobState);
        params.put("page", currentPage);
        postMap(context, "getMyJobList", params, callback);
    }

    public void searchMyJobs(Context context, String punitId, String pmuid, String keyword, int currentPage, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        params.put("pmuid", pmuid);
        params.put("keyword", keyword);
        params.put("page", currentPage);
        postMap(context, "getMyJobList", params, callback);
    }

    /**
     * Needs only the unit id, unlike the other requests here, which also send pmuid.
     */
    public void listPmJobOpens(Context context, String punitId, final ApiClient.RequestCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("punitId", punitId);
        postMap(context, "getPmJobOpens", params, callback);
    }
}
