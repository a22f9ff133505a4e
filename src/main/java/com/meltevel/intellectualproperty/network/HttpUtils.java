/*
 * Static helpers that post form or multipart requests to ApiConfig.baseUrl plus a path and report
 * through HttpCallback. Each public method builds its body, may compress images with
 * ImageFileHelper, and passes the body to sendRequest. sendRequest wraps the callback with
 * onMainThread, builds a fresh OkHttp client with a body-logging interceptor and enqueues the
 * call; the reply's ecode decides between onSuccess and onError. The empty cache files stand in
 * when an upload has no image or voice file, so each upload still carries its file fields.
 */
package com.meltevel.intellectualproperty.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.meltevel.community.common.util.ImageFileHelper;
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
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求工具类
 * <p>
 * 成功回调 data，错误回调 msg，没数据回调 9
 */
public class HttpUtils {

    // 日志标签
    private static String logTag = "com.meltevel.intellectualproperty.c.d";

    //【发送请求】
    private static void sendRequest(String myUrl, RequestBody myBody, final HttpCallback callback, boolean sendBefore) {
        // Wrapping before the try means even the outer catch below reports on the main thread.
        final HttpCallback myCallback = onMainThread(callback);
        final String channel = getChannel();
        try {
            if (myCallback != null && sendBefore) {
                myCallback.start();
            }
            // A new client and interceptor are built for every request, so the 15 s timeouts and
            // BODY-level logging of headers and bodies apply per call, and no connection state is
            // shared between calls.
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();   // Log
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(interceptor);
            OkHttpClient okHttpClient = builder.build();
            Request.Builder requestBuilder = new Request.Builder()
                    .url(myUrl)
                    .post(myBody)
                    .addHeader("channel", channel)
                    .addHeader("appIden", "pmanage-ccsn");
            // These run on OkHttp's worker thread; myCallback hands the results on to the main thread.
            okHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Every network failure, including a cancelled call, reports the same 网络请求错误
                    // text.
                    if (myCallback != null) {
                        LogUtil.error("网络请求错误");
                        myCallback.onError("网络请求错误");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        NetLog.logResult(json);
                        JSONObject result = JSON.parseObject(json);
                        // A reply that is not a JSON object, or one missing ecode, fails in the
                        // lines below and reaches the last catch, which reports 请求异常.
                        String ecode = result.getString("ecode");

                        //判空
                        if (myCallback != null) {
                            // Only ecode 0 returns data; any other code apart from 9, including 88
                            // which ApiClient treats as success, reports the server's msg. For
                            // example {"ecode":"3","msg":"busy"} calls onError("busy").
                            if (ecode.equals("0")) {
                                //返回成功
                                myCallback.onSuccess(result.getString("data"));
                            } else if (ecode.equals("9")) {
                                myCallback.onSuccess("9");
                            } else {
                                myCallback.onError(result.getString("msg"));
                            }
                        }
                    } catch (IOException e) {
                        LogUtil.error("IOException");
                        if (myCallback != null) {
                            myCallback.onError("");
                        }
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        LogUtil.error("JsonSyntaxException");
                        if (myCallback != null) {
                            myCallback.onError("");
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        LogUtil.error("Exception");
                        LogUtil.error("Exception" + e.getMessage());
                        if (myCallback != null) {
                            myCallback.onError("请求异常");
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (myCallback != null) {
                myCallback.onError("");
            }
        }
    }

    /**
     * start() runs at once on the calling thread; onSuccess and onError are posted to the main
     * thread, so callers may touch views.
     */
    private static HttpCallback onMainThread(final HttpCallback callback) {
        // A null callback stays null, and every report in sendRequest checks for that before
        // calling it.
        if (callback == null) {
            return null;
        }
        return new HttpCallback() {
            @Override
            public void start() {
                callback.start();
            }

            @Override
            public void onSuccess(final String value) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(value);
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(msg);
                    }
                });
            }
        };
    }

    /**
     * Created when the class loads; the main Looper makes it post to the UI thread from any
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getChannel() {    //获取渠道
        // The same value is sent as the channel header by both HttpUtils and ApiClient.
        return AppConfig.appCode;
    }

    //文件请求后的回调的动作
    public interface HttpCallback {

        void start();                  //动作1

        void onSuccess(String value);  //动作2

        /**
         * msg is the server's msg, a fixed Chinese text, or empty.
         */
        void onError(String msg);     //动作3
    }

    //【上传图片】
    public static void uploadImages(final Context context, String data, String uri, List<File> filelist,
                                    final HttpCallback callback) {

        NetLog.logRequest(ApiConfig.baseUrl + uri, data);  //显示请求路径
        // callback must not be null: start is called on it directly, and the compression failure
        // below calls onError on it directly rather than through MAIN.
        callback.start();
        // Uri.encode escapes data so characters such as & or { inside it keep the query intact.
        // Here data travels only in the URL, with no data form part.
        final String url = ApiConfig.baseUrl + uri + "&data=" + Uri.encode(data);
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // With no files the placeholder empty.png goes out under files. The two conditions exclude
        // each other, so exactly one path runs.
        if (filelist == null || filelist.size() == 0) {  //判断文件是否为空，是则直接发送请求，
            // 获取默认图片文件，作为空图片文件的默认内容
            File emptyImageFile = getEmptyImageFile(context);    // 获取空文件
            builder.addFormDataPart("files", emptyImageFile.getName(),
                    RequestBody.create(MediaType.parse("image/png"), emptyImageFile));
            MultipartBody fbody = builder.build();
            LogUtil.error(logTag + "myUrl:" + url);
            LogUtil.error(logTag + "data:" + data);
            sendRequest(url, fbody, callback, false);     // 直接发送请求
        }
        if (filelist != null && filelist.size() > 0) {
            int logoRes = AppConfig.getLogoRes();
            // The request is sent only after compression; on failure nothing is sent and 处理失败 is
            // reported.
            new ImageFileHelper(context, logoRes, new ImageFileHelper.FileCallback() { //文件压缩类
                @Override
                public void onCompressed(ArrayList<File> compressedImageFiles) {
                    for (int i = 0; i < compressedImageFiles.size(); i++) {
                        builder.addFormDataPart("files", compressedImageFiles.get(i).getName(),
                                RequestBody.create(MediaType.parse("image/png"), compressedImageFiles.get(i)));
                    }
                    MultipartBody fbody = builder.build();
                    LogUtil.error(logTag + "myUrl:" + url);
                    LogUtil.error(logTag + "data:" + data);

                    sendRequest(url, fbody, callback, false);    //压缩文件后发送
                }

                @Override
                public void onFailure() {
                    callback.onError("处理失败");
                }
            }).compress(new ArrayList<>(filelist));
        }
    }

    //【上传语音】
    public static void uploadVoice(final Context context, String data, String uri, List<File> filelist, File voicefile,
                                   final HttpCallback callback) {

        NetLog.logRequest(ApiConfig.baseUrl + uri, data);  //显示请求路径
        callback.start();
        final String myUrl = ApiConfig.baseUrl + uri + "&data=" + Uri.encode(data);
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //读取语音文件
        if (voicefile == null) {
            // Stands in for a null voicefile, so the voice field is always sent.
            File emptyAudioFile = getEmptyAudioFile(context);
            builder.addFormDataPart("voice", emptyAudioFile.getName(), RequestBody.create(MediaType.parse("audio/wav"), emptyAudioFile));
        } else {
            builder.addFormDataPart("voice", voicefile.getName(), RequestBody.create(MediaType.parse("audio/wav"), voicefile));
        }
        // Images go under images here rather than files as in uploadImages. Without images the
        // placeholder is added and the request sent at once.
        if (filelist == null || filelist.size() == 0) {
            // 获取空的图片文件
            File emptyImageFile = getEmptyImageFile(context);    // 获取空文件

            builder.addFormDataPart("images", emptyImageFile.getName(), RequestBody.create(MediaType.parse("image/png"), emptyImageFile));

            MultipartBody fbody = builder.build();
            // 直接发送出去
            sendRequest(myUrl, fbody, callback, false);
        }

        if (filelist != null && filelist.size() > 0) {
            int logoRes = AppConfig.getLogoRes();
            // Compressed images are added after the voice part already in builder and then sent;
            // the voice file itself is never compressed.
            new ImageFileHelper(context, logoRes, new ImageFileHelper.FileCallback() { //文件压缩类
                @Override
                public void onCompressed(ArrayList<File> compressedImageFiles) {
                    for (int i = 0; i < compressedImageFiles.size(); i++) {
                        builder.addFormDataPart("images", compressedImageFiles.get(i).getName(),
                                RequestBody.create(MediaType.parse("image/png"), compressedImageFiles.get(i)));
                    }
                    MultipartBody fbody = builder.build();
                    sendRequest(myUrl, fbody, callback, false);    //压缩文件后发送
                }

                @Override
                public void onFailure() {
                    callback.onError("处理失败");
                }
            }).compress(new ArrayList<>(filelist));
        }
    }

    //【post发送普通数据】
    // 如果要传一个实体数据，然后序列化成 String；
    public static void postData(String data, final String uri, final HttpCallback callback) {
        // 不压缩的前提
        NetLog.logRequest(ApiConfig.baseUrl + uri, data);
        // data goes only in the form body here, and sendBefore is true, so start fires inside
        // sendRequest.
        String url = ApiConfig.baseUrl + uri;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("data", data);

        sendRequest(url, builder.build(), callback, true);  // 建造者模式   build(): 返回请求体
    }


    // 【单文件上传】
    public static void uploadFile(final Context context, String data, String uri, File file, boolean compress,
                                  final HttpCallback callback) {

        //图片要进行压缩
        NetLog.logRequest(ApiConfig.baseUrl + uri, data);
        final String url = ApiConfig.baseUrl + uri + "&data=" + Uri.encode(data);
        //表单的数据请求
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Compression runs only when compress is true and the file exists. Otherwise the file is
        // sent as is, or the empty placeholder when it is null or missing.
        if (!compress || file == null || !file.exists()) { // 不压缩；文件不存在时使用空图片
            if (file == null || !file.exists()) {
                file = getEmptyImageFile(context); // 获取空文件
            }
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            // sendBefore is true, so start fires inside sendRequest. The compress path below
            // passes false, so start is not called there.
            sendRequest(url, builder.build(), callback, true);
        } else { //进入压缩操作
            int logoRes = AppConfig.getLogoRes();
            ArrayList<File> list = new ArrayList<>();
            list.add(file);
            new ImageFileHelper(context, logoRes, new ImageFileHelper.FileCallback() { //文件压缩类
                @Override
                public void onCompressed(ArrayList<File> compressedImageFiles) {
                    // Every compressed file goes under the same field file; for the single input
                    // this is one part when ImageFileHelper returns one file.
                    for (int i = 0; i < compressedImageFiles.size(); i++) {
                        builder.addFormDataPart("file", compressedImageFiles.get(i).getName(),
                                RequestBody.create(MediaType.parse("image/png"), compressedImageFiles.get(i)));
                    }
                    MultipartBody fbody = builder.build();
                    sendRequest(url, fbody, callback, false);    //压缩文件后发送
                }

                @Override
                public void onFailure() {
                    callback.onError("处理失败");
                }
            }).compress(new ArrayList<>(list));
        }

    }

    // 【获取缓存目录中的空图片文件】
    public static File getEmptyImageFile(Context context) {
        // A zero-length file in the cache directory, created on first use and reused after that;
        // it is returned even if creation failed.
        File emptyImageFile = new File(context.getCacheDir(), "empty.png");
        try {
            if (!emptyImageFile.exists()) {
                emptyImageFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emptyImageFile;
    }

    // 【获取缓存目录中的空音频文件】
    public static File getEmptyAudioFile(Context context) {
        // The audio counterpart, kept as empty.wav in the same directory.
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


}
