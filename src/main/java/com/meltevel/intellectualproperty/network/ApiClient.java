/*
 * Posts form and multipart requests with OkHttp to ApiConfig.baseUrl plus a caller-supplied path,
 * and hands each result back on the main thread through RequestCallback. postData sends a plain
 * form, while uploadFiles and the uploadAttachments, prepareAndSend, sendMultipart chain build
 * multipart bodies. The upload paths may compress images with ImageFileHelper first and substitute
 * empty placeholder files from the cache directory. Every request is sent through sendRequest,
 * which reads the reply's ecode and routes it to notifyComplete or notifyError; both post onto the
 * one main-thread Handler. All callers share one client, channel header and Handler through the
 * single instance.
 */
package com.meltevel.intellectualproperty.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类（单例）
 * <p>
 * 请求回调中的数据均为String的形式
 */
public class ApiClient {

    /**
     * Built once in the constructor with a 20 s connect timeout and 30 s read and write timeouts,
     * and reused for every request.
     */
    private OkHttpClient client;        //okhttp中自身的类
    private Handler handler; //【子线程到主线程传递数据】
    /**
     * Sent as the channel header on each request; it is read from HttpUtils.getChannel only once,
     * when the instance is created.
     */
    private String channel=""; //渠道
    private static ApiClient instance;  //单例类

    // 私有构造：单例类，不能手动初始化
    private ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        this.client = builder.build();  // 创建okhttpclient 类
        this.channel = HttpUtils.getChannel(); //渠道
        // Bound to the main Looper, so anything posted through it runs on the UI thread, whichever
        // thread first builds the instance.
        this.handler = new Handler(Looper.getMainLooper()); //主线程Handler
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static ApiClient getInstance() {     //别人在自己的文件中调用Apiclient类，就要通过这个方法获取对象：【getInstance】
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    //请求过程的回调
    public interface RequestCallback {  // 定义一个接口
        /**
         * Called synchronously on the caller's thread, not posted; whether it fires depends on the
         * entry point, see sendRequest and uploadFiles.
         */
        void onStart();     //方法1

        /**
         * Receives the reply's data field as text, or the literal "9" when ecode is 9.
         */
        void onComplete(String json);   //主线程  方法2

        /**
         * errcode is the reply's ecode for server errors and empty for network, parse and
         * compression failures; errmsg can also be empty.
         */
        void onError(String errcode, String errmsg);  //主线程  方法3
    }

    //【2.从子线程传递数据到主线程】
    private void notifyComplete(String text, RequestCallback callback) {  //参数1.json   参数2:定义接口
        // A null callback means the caller wants no result, so nothing is posted.
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(text);
            }
        });
    }

    // 3.从子线程到主线程，把错误信息传递过去
    private void notifyError(String code, String text, RequestCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, text);
            }
        });
    }

    // 【4、最简单的okhttp请求方法】
    private void sendRequest(String url, RequestBody body, RequestCallback callback, boolean sendBefore) {
        try {
            // Within this class only postData passes true. uploadFiles calls onStart itself and
            // the attachment chain never calls it, so a request never reports start twice.
            if (callback != null && sendBefore) {  //sendBefore为true时，在发送请求之前先回调一下
                callback.onStart();
            }

            Request request = new Request.Builder()      // okhttp3.Request 的建造者类
                    .url(url)
                    .post(body)
                    .addHeader("channel", channel)
                    .addHeader("appIden", "pmanage-ccsn")
                    .build();

            client.newCall(request)   //发送请求
                    .enqueue(new Callback() {  //接口，两个方法
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // An IOException whose text contains "closed" is still reported, but
                            // with an empty message, so UI code can tell it apart from the 网络请求错误
                            // text used for other network failures.
                            if (!e.toString().contains("closed")) {
                                LogUtil.error("网络请求错误");
                                notifyError("", "网络请求错误", callback);
                            } else {
                                notifyError("", "", callback);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // The body is read fully as a string. A reply that is not a JSON
                                // object, or one without ecode while a callback is set, fails
                                // below and lands in the last catch, reported as 请求异常.
                                String result = response.body().string();
                                NetLog.logResult(result);
                                JSONObject json = JSON.parseObject(result);
                                String ecode = json.getString("ecode");

                                // 进入回调数据的状态
                                if (callback != null) {     // 判空
                                    // ecode 0 and 88 both deliver data as success, 9 delivers the
                                    // literal "9" instead of data, and any other code goes to
                                    // onError with the reply's ecode and msg. For example
                                    // {"ecode":"5","msg":"x"} calls onError("5","x").
                                    if (ecode.equals("0")) {
                                        notifyComplete(json.getString("data"), callback);
                                    } else if (ecode.equals("88")) {
                                        notifyComplete(json.getString("data"), callback);
                                    } else if (ecode.equals("9")) {
                                        notifyComplete("9", callback);
                                    } else {
                                        notifyError(json.getString("ecode"), json.getString("msg"), callback);
                                    }
                                }
                            } catch (IOException e) {
                                notifyError("", "", callback);
                                e.printStackTrace();
                            } catch (JsonSyntaxException e) {
                                if (callback != null) {
                                    notifyError("", "", callback);
                                }
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    notifyError("", "请求异常", callback);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when building or enqueuing the request throws, for example on a URL OkHttp
            // cannot parse; it is reported with an empty code and message.
            if (callback != null) {
                notifyError("", "", callback); //子线程传递回主线程
            }

        }
    }

    // 【获取缓存目录中的空图片文件】
    public File getEmptyImageFile(Context context) {
        // Uses one fixed file name in the app cache directory and creates a zero-length file on
        // first use, then reuses it. If creation fails the File is still returned.
        File emptyImageFile = new File(context.getCacheDir(), "empty.png");
        try {
            if (!emptyImageFile.exists()) {
                emptyImageFile.createNewFile();  //一旦生成文件，那么该文件可以一直存在
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyImageFile;
    }

    // 【获取缓存目录中的空音频文件】
    public File getEmptyAudioFile(Context context) {
        // Same scheme as the image placeholder, under empty.wav.
        File emptyAudioFile = new File(context.getCacheDir(), "empty.wav");
        try {
            if (!emptyAudioFile.exists()) {
                emptyAudioFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyAudioFile;
    }


    // 【5、上传附件的方式：压缩文件+发送文件请求】
    public void uploadFiles(final Context context, String data, String uri, List<File> filelist,
                            final String fieldName, final String mediaType, boolean needCompress, boolean acceptempty,
                            final RequestCallback callback) {

        // callback must not be null here, because onStart is called on it directly before anything
        // else.
        NetLog.logRequest(ApiConfig.baseUrl + uri, data);  //显示请求路径
        callback.onStart();  // 开启网络请求

        // data is appended with &, so it joins whatever query uri already carries, and it is also
        // sent in the body as the data part.
        final String url = ApiConfig.baseUrl + uri + "&data=" + data;
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("data", data);                    //1.在body中添加data
        if (filelist == null || filelist.size() == 0) {  //2.判断文件，没有文件时直接发送请求
            // With no files and acceptempty false only the data part is sent. With acceptempty
            // true the empty placeholder is added under fieldName with the given mediaType.
            if (acceptempty) {
                // 获取默认图片文件，作为空图片文件的默认内容
                File emptyImageFile = getEmptyImageFile(context);    // 获取空文件
                builder.addFormDataPart(fieldName, emptyImageFile.getName(),
                        RequestBody.create(MediaType.parse(mediaType), emptyImageFile));
            }
            sendRequest(url, builder.build(), callback, false);     // 发送请求
        } else {
            // Only image/png with needCompress goes through ImageFileHelper; any other mediaType,
            // or needCompress false, attaches the files unchanged.
            if (mediaType.equals("image/png") && needCompress) {
                int logoRes = AppConfig.getLogoRes();
                new ImageFileHelper(context, logoRes, new ImageFileHelper.FileCallback() { //文件压缩类
                    @Override
                    public void onCompressed(ArrayList<File> compressedImageFiles) {
                        // The builder is filled and the request sent only after compression
                        // finishes, on whatever thread ImageFileHelper calls back on.
                        for (int i = 0; i < compressedImageFiles.size(); i++) {
                            builder.addFormDataPart(fieldName, compressedImageFiles.get(i).getName(),
                                    RequestBody.create(MediaType.parse(mediaType), compressedImageFiles.get(i)));
                        }
                        MultipartBody fbody = builder.build();
                        sendRequest(url, fbody, callback, false);    //压缩文件后发送
                    }

                    @Override
                    public void onFailure() {
                        // A compression failure ends the request without sending anything and is
                        // reported as 处理失败.
                        notifyError("", "处理失败", callback);
                    }
                }).compress(new ArrayList<>(filelist));
            } else {
                for (int i = 0; i < filelist.size(); i++) {
                    builder.addFormDataPart(fieldName, filelist.get(i).getName(),         //1.文件名称   2.内容
                            RequestBody.create(MediaType.parse(mediaType), filelist.get(i)));
                }
                sendRequest(url, builder.build(), callback, false);
            }
        }
    }

    // 【2、发送数据请求：post】
    public void postData(String data, final String uri, final RequestCallback callback) {
        // 不压缩的前提
        NetLog.logRequest(ApiConfig.baseUrl + uri, data);
        // Unlike the upload paths, data travels only in the form body, not in the URL.
        String url = ApiConfig.baseUrl + uri;
        // 这种请求，不需要压缩文件，（是【表单的格式】）
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("data", data);
        sendRequest(url, builder.build(), callback, true);  // 建造者模式   build(): 返回请求体
    }

    // 【1、上传数据附件的方式】
    /**
     * 发送请求
     *
     * @param url      请求路径（拼接在baseUrl后）
     * @param json     带请求参数data的json
     * @param attaches 需要上传的文件
     * @param callback 发送请求的过程回调
     */
    public void uploadAttachments(final String url, final String json,
                                  final List<Attachment> attaches, final RequestCallback callback) {
        // addLogReq is false here, so sendMultipart also appends json to the URL. This path never
        // calls onStart.
        prepareAndSend(url, json, attaches, false, callback);
    }

    /**
     * Numbers the attachments from 1 in list order and resolves each to a file, then sends at once
     * or after compressing the queued images. With three attachments they get ids 1, 2 and 3. If
     * only the second is a compressible image that exists, pending holds just that one, and its
     * path is replaced by the compressed file before sendMultipart runs. An empty list sends only
     * the data part.
     */
    public void prepareAndSend(final String uri, final String json,
                               final List<Attachment> attaches, final boolean addLogReq, final RequestCallback callback){

        if (attaches == null || attaches.isEmpty()) {
            sendMultipart(uri, json, attaches, addLogReq, callback);
            return;
        }

        final List<Attachment> pending = new ArrayList<>();  //等待压缩的文件
        int id = 1;


        for (Attachment attach : attaches) {
            attach.setId(id);
            id++;
            boolean onEmpty = false;
            // A missing file is swapped for the cache placeholder of its kind, and onEmpty keeps
            // such placeholders out of compression.
            File file = new File(attach.getPath());
            if (!file.exists()) {
                file = getFallbackFile(Utils.getApp(), attach);
                onEmpty = true;
            }
            // Only images are rewritten here. A compressible image whose file exists is queued,
            // and any other image takes the resolved file's absolute path, which is the
            // placeholder when the original was missing.
            if (file != null && attach.isImage()) {
                if (attach.isCompressed() && !onEmpty) {
                    //需要压缩且文件存在：加入等待压缩队列
                    pending.add(attach);
                } else {
                    attach.setPath(file.getAbsolutePath());
                }
            }
        }

        // 3、压缩文件
        if (pending.size() > 0) {
            //压缩文件
            final ArrayList<File> fs = new ArrayList<>();
            for (Attachment f : pending) {
                fs.add(new File(f.getPath()));
            }

            new ImageFileHelper(Utils.getApp(), AppConfig.getLogoRes(), new ImageFileHelper.FileCallback() {
                @Override
                public void onCompressed(ArrayList<File> compressedImageFiles) {
                    for (int i = 0; i < compressedImageFiles.size(); i++) {
                        // Paths are matched by position, so this relies on ImageFileHelper
                        // returning compressed files in the same order as fs, which was built in
                        // pending order.
                        pending.get(i).setPath(compressedImageFiles.get(i).getAbsolutePath());
                    }
                    //4、文件压缩过后，分发文件，
                    for (Attachment file : pending) {
                        int index = attaches.indexOf(file.getId());
                        if (index != -1) {
                            attaches.set(index, file);
                        }
                    }
                    sendMultipart(uri, json, attaches, addLogReq, callback);
                }

                @Override
                public void onFailure() {
                    // A compression failure reports an empty code and message and sends nothing.
                    notifyError("", "", callback);
                }
            }).compress(fs);
        } else {
            sendMultipart(uri, json, attaches, addLogReq, callback);
        }
    }

    //分发文件
    private void sendMultipart(String uri, String json, List<Attachment> attaches, boolean addLogReq, final RequestCallback callback) {
        String UrlPath = ApiConfig.baseUrl + uri; //路径
        NetLog.logRequest(UrlPath, json);
        String url = UrlPath;
        // With addLogReq false the json is also appended to the URL after &; in both cases it is
        // sent as the data form part.
        if (!addLogReq) {
            url = url + "&data=" + json;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("data", json);
        // Images go out as image/png and audio as audio/wav, each under the attachment's name as
        // field, and attachments of any other kind are left out.
        for (Attachment attach : attaches) {
            File file = new File(attach.getPath());
            if (attach.isImage()) {
                builder.addFormDataPart(attach.getName(), file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

            } else if (attach.isAudio()) {
                builder.addFormDataPart(attach.getName(), file.getName(), RequestBody.create(MediaType.parse("audio/wav"), file));
            }
        }
        sendRequest(url, builder.build(), callback, false);
    }

    /**
     * 在没有文件或路径不正确时，默认赋值
     */
    private File getFallbackFile(Context context, Attachment attach) {
        try {
            // Returns null for an attachment that is neither image nor audio, and prepareAndSend
            // then leaves that attachment as it is.
            if (attach.isImage()) {
                return getEmptyImageFile(context);
            } else if (attach.isAudio()) {
                return getEmptyAudioFile(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
