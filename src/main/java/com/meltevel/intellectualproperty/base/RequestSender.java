/*
 * Signs request bodies and hands them to the ApiClient singleton, holding no state of its own.
 * Each sending method takes a JSON body, either given directly or built from the map, and a fresh
 * timestamp string. It signs them with DelayedTaskManager.buildSignParams, lowercases the
 * signature, and builds the URL as url + ApiConfig.queryParams + timestamp + "&sign=" + sign. The
 * single-file and single-attachment variants wrap their argument in a list and delegate to the
 * list variants. Only postFiles passes the Context on, to uploadFiles; the other methods ignore
 * it.
 */
package com.meltevel.intellectualproperty.base;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.network.Attachment;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * API 请求中转类
 *
 * 构建请求签名（内容 + 时间戳），组装最终 URL（地址 + 参数 + 时间戳 + Sign），再转交 ApiClient 执行请求
 */

public class RequestSender {
    /** JSON 内容 POST */
    public void postSigned(Context context, String url, String jsonBody, ApiClient.RequestCallback callback) {
        // One timestamp string goes into both the signature and the URL; reading the clock twice
        // could make the two disagree.
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The signature is lowercased whatever case buildSignParams returns, using the default
        // locale.
        String sign = DelayedTaskManager.buildSignParams(jsonBody, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        StringBuffer realUrl = new StringBuffer();
        // For url "/a", queryParams Q, timestamp T and sign s the result is "/aQT&sign=s"; the
        // timestamp directly follows queryParams with no separator.
        realUrl.append(url).append(ApiConfig.queryParams).append(timestamp).append("&sign=").append(sign);
        ApiClient.getInstance().postData(jsonBody, realUrl.toString(), callback);
    }



    /** 单附件上传 */
    public void postSingleAttachment(Context context, String url, Map<String, Object> keyValues,
            Attachment attachment, ApiClient.RequestCallback callback) {
        // A null attachment is still added, giving a one-element list holding null.
        List<Attachment> list = new ArrayList<>();
        list.add(attachment);
        postAttachments(context, url, keyValues, list, callback);
    }

    /** Map 表单 POST */
    public void postMap(Context context, String url, Map<String, Object> keyValues, ApiClient.RequestCallback callback) {
        // The map becomes the JSON body, and that exact string is what gets signed and sent.
        String content = new JSONObject(keyValues).toString();
        postSigned(context, url, content, callback);
    }

    /** 文件上传（acceptEmpty 默认为 true） */
    public void postFile(Context context, String url, Map<String, Object> keyValues, File file, String key,
            String mediaType, boolean compressed,
            ApiClient.RequestCallback callback) {
        List<File> files = new ArrayList<>();
        // A null or missing file leaves the list empty, and the empty list is still passed on.
        if (file != null && file.exists())
            files.add(file);
        // acceptEmpty is always true from this entry point.
        postFiles(context, url, keyValues, files, key, mediaType, compressed, true, callback);
    }

    /** 文件上传（含compressed/acceptEmpty双控制） */
    public void postFileWithOptions(Context context, String url, Map<String, Object> keyValues, File file, String key,
            String mediaType, boolean compressed,
            boolean acceptEmpty, ApiClient.RequestCallback callback) {
        // Same as postFile except that the caller chooses acceptEmpty.
        List<File> files = new ArrayList<>();
        if (file != null && file.exists())
            files.add(file);
        postFiles(context, url, keyValues, files, key, mediaType, compressed, acceptEmpty, callback);
    }

    /** 多附件上传 */
    public void postAttachments(Context context, String url, Map<String, Object> keyValues,
            List<Attachment> attachmentList, ApiClient.RequestCallback callback) {
        // The JSON built from the map is both the signed content and the content passed to
        // uploadAttachments along with the attachments.
        String content = new JSONObject(keyValues).toString();
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = DelayedTaskManager.buildSignParams(content, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        StringBuffer realUrl = new StringBuffer();
        realUrl.append(url).append(ApiConfig.queryParams).append(timestamp).append("&sign=").append(sign);
        ApiClient.getInstance().uploadAttachments(realUrl.toString(), content, attachmentList, callback);
    }

    /** 多文件上传 */
    public void postFiles(Context context, String url, Map<String, Object> keyValues, List<File> files, String key,
            String mediaType, boolean compressed,
            boolean acceptEmpty, ApiClient.RequestCallback callback) {
        String content = new JSONObject(keyValues).toString();
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = DelayedTaskManager.buildSignParams(content, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        StringBuffer realUrl = new StringBuffer();
        realUrl.append(url).append(ApiConfig.queryParams).append(timestamp).append("&sign=").append(sign);
        // compressed and acceptEmpty are forwarded unchanged; this is the only ApiClient call that
        // receives the Context.
        ApiClient.getInstance().uploadFiles(context, content, realUrl.toString(), files, key, mediaType, compressed,
                acceptEmpty, callback);
    }

    /** 多附件上传（含 percentage 控制） */
    public void postAttachmentsWithFlag(Context context, String url, Map<String, Object> keyValues,
            List<Attachment> attachmentList,
            boolean percentage, ApiClient.RequestCallback callback) {
        String content = new JSONObject(keyValues).toString();
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = DelayedTaskManager.buildSignParams(content, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        StringBuffer realUrl = new StringBuffer();
        realUrl.append(url).append(ApiConfig.queryParams).append(timestamp).append("&sign=").append(sign);
        // percentage is forwarded unchanged to prepareAndSend; the signing steps are the same as
        // in postAttachments.
        ApiClient.getInstance().prepareAndSend(realUrl.toString(), content, attachmentList, percentage, callback);
    }
}
