/*
 * Shows an update dialog as soon as it is constructed, then downloads and installs the APK when
 * the user taps update. A tap runs startDownload, which registers a progress listener for the URL,
 * creates the OkHttp call and hands it to DownloadTask, which streams the body into apkFile. The
 * client is built through ProgressManager, so response progress reaches DownloadProgressListener,
 * which drives the button and calls VersionUtil.installApk on finish. The dialog, the task and the
 * listener share the downloading flag, downloadCall and apkFile. apkFile is set when the dialog is
 * built, and downloadCall is set before the task is queued.
 */
package com.meltevel.update;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltevel.community.common.util.DensityUtil;
import com.meltevel.community.common.util.ThreadUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.community.R;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.ui.listener.OnViewClickListener;
import com.meltevel.community.util.Toaster;
import com.meltevel.update.widget.AnimButtonLayout;
import com.meltevel.update.widget.AnimDownloadProgressButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * APP更新器。
 */
public class AppUpdater {

    /**
     * Used for strings, toasts, the external files directory and building the dialog.
     */
    Context context;

    /**
     * 是否正在下载
     */
    boolean downloading;

    /**
     * 下载任务
     */
    Call downloadCall;

    /**
     * 文件下载路径
     */
    File apkFile;

    /**
     * May be null; showUpdateDialog then only shows a toast, and no file or dialog is created.
     */
    private UpdateInfo updateInfo;

    /**
     * Newest progress report kept by onProgress; reports with a smaller id than this one are
     * ignored.
     */
    private ProgressInfo lastProgress;

    /**
     * Created and registered for the URL only on the first download; later taps reuse it, together
     * with the button it captured.
     */
    private DownloadProgressListener progressListener;

    /**
     * Built with ProgressManager.with so that ProgressManager can report progress of this client's
     * responses to listeners registered by URL.
     */
    private OkHttpClient client;


    /**
     * Constructing the object shows the dialog at once; there is no separate show method.
     */
    public AppUpdater(Context context, UpdateInfo updateInfo) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.client = ProgressManager.getInstance()
                .with(new OkHttpClient.Builder())
                .build();

        showUpdateDialog();
    }

    private void bindViewData(ViewHolder holder, UpdateInfo info) {
        // A forced update hides the close button, and because the dialog is not cancelable, update
        // is then the only way forward.
        if (info.isForceUpdate()) {
            holder.forceUpdateTip.setVisibility(View.VISIBLE);
            holder.closeButton.setVisibility(View.GONE);
        } else {
            holder.forceUpdateTip.setVisibility(View.GONE);
            holder.closeButton.setVisibility(View.VISIBLE);
        }

        // Version "2.3.1" is shown as "v2.3.1".
        holder.versionName.setText("v" + info.getVersion());
        holder.note.setText(info.getDescription());
    }

    /**
     * Puts the button back into its idle state; the failure paths repeat the same steps, but
     * without the text size.
     */
    private void resetButton(AnimButtonLayout button) {
        button.setEnabled(true);
        button.setProgress(0);
        button.setCurrentText(context.getString(R.string.start_update));
        button.setState(AnimDownloadProgressButton.STATE_NORMAL);
        button.setTextSize(DensityUtil.sp2px(15));
    }

    private void showUpdateDialog() {
        if (updateInfo == null) {
            Toaster.showToast(context, "获取更新信息无效");
            return;
        }
        // Version "2.3.1" gives update-2.3.1.apk in the app's external Downloads directory, so
        // downloading the same version again overwrites that file.
        apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "update-" + updateInfo.getVersion() + ".apk");

        ViewDialogHolder holder = new ViewDialogHolder(R.layout.dialog_app_update);
        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(holder);
        // Back presses cannot dismiss the dialog; it closes only through the close button.
        builder.setCancelable(false);
        builder.setGravity(Gravity.CENTER);
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        builder.setContentWidth(AutoSizeUtils.dp2px(context, 320));
        builder.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(Dialog2 d, View v) {
                if (v.getId() == R.id.update) {
                    // Disabling the button stops a second tap from starting another download; the
                    // error paths enable it again.
                    v.setEnabled(false);
                    startDownload(updateInfo.getDownloadUrl(), v);
                } else if (v.getId() == R.id.close) {
                    // The call is cancelled only while a download runs, since downloadCall is null
                    // until the first download starts.
                    if (downloading) {
                        downloadCall.cancel();  //取消下载
                    }
                    d.dismiss();
                }
            }
        });
        Dialog2 dialog = builder.create();


        // Runs directly on the holder after create() and before show(), so the views are bound
        // before the dialog appears.
        new OnReadyListener() {
            @Override
            public void onReady(DialogHolder holder) {
                ViewHolder viewHolder = new ViewHolder(holder.getView());
                resetButton(viewHolder.updateButton);
                bindViewData(viewHolder, updateInfo);
            }
        }.onReady(holder);

        dialog.show();
    }

    /**
     * 开始下载
     */
    private void startDownload(String url, View v) {
        final AnimDownloadProgressButton button;
        // The clicked view is either the progress button itself or an AnimButtonLayout whose first
        // child is that button; any other view returns without starting a download.
        if (v instanceof AnimDownloadProgressButton) {
            button = (AnimDownloadProgressButton) v;
        } else if (v instanceof AnimButtonLayout) {
            ViewGroup vg = ((ViewGroup) v);
            button = (AnimDownloadProgressButton) vg.getChildAt(0);
        } else {
            button = null;
        }

        if (button == null) {
            return;
        }

        downloading = true;
        button.setState(AnimDownloadProgressButton.STATE_DOWNLOADING);
        // The listener is registered only once per updater, so repeated downloads of the same URL
        // reuse it.
        if (progressListener == null) {
            progressListener = new DownloadProgressListener(button);
            ProgressManager.getInstance().addResponseListener(url, progressListener);
        }

        Request request = new Request.Builder().url(url).build();
        // Assigned before the task is queued, so the close button can cancel this call and
        // DownloadTask executes this same call.
        downloadCall = client.newCall(request);

        ThreadUtils.execute(new DownloadTask(this, url, button));
    }

    /**
     * 耗时任务
     */
    static class DownloadTask extends ThreadUtils.BackgroundTask<Boolean> {
        /**
         * The task reaches the call, the target file and the flag through the updater, and keeps
         * the button for failure handling.
         */
        final AppUpdater updater;
        final String url;
        final AnimDownloadProgressButton button;

        DownloadTask(AppUpdater updater, String url, AnimDownloadProgressButton button) {
            this.updater = updater;
            this.url = url;
            this.button = button;
        }

        @Override
        public void onError(Throwable t) {
            // Clears the flag and posts FailureRunnable to the UI thread, which shows a toast and
            // resets the button.
            updater.downloading = false;
            Utils.runOnUiThread(new FailureRunnable(this));
        }

        @Override
        public Boolean call() {
            // try-with-resources closes the response on every path.
            try (Response response = updater.downloadCall.execute()) {
                // A non-2xx status, for example 404, becomes IOException("HTTP 404") and goes to
                // the catch below.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // The body is copied in 1024-byte chunks into apkFile, replacing any earlier
                // content.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(updater.apkFile);
                     BufferedInputStream bis = new BufferedInputStream(is)) {

                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    is.close();
                }
            } catch (Exception e) {
                // HTTP, I/O and cancellation failures are forwarded to ProgressManager for this
                // URL, so DownloadProgressListener.onError resets the button; the method returns
                // true after both the success path and the catch.
                ProgressManager.getInstance().notifyOnErorr(url, e);
            }
            return true;
        }

        /**
         * Completion is handled by DownloadProgressListener when it sees a finished report, not
         * here.
         */
        @Override
        public void onSuccess(Boolean success) {
            // do nothing, waitting for the listener notice.
        }

        /**
         * Shows the toast and resets the button; built by onError and run on the UI thread.
         */
        class FailureRunnable implements Runnable {
            final DownloadTask task;

            FailureRunnable(DownloadTask t) {
                this.task = t;
            }

            @Override
            public void run() {
                Toaster.showToast(task.updater.context, "下载失败");

                task.button.setEnabled(true);
                task.button.setProgress(0);
                task.button.setCurrentText(task.updater.context.getString(R.string.start_update));
                task.button.setState(AnimDownloadProgressButton.STATE_NORMAL);
            }
        }
    }

    /**
     * 下载进度显示监听
     */
    private class DownloadProgressListener implements ProgressListener {

        private AnimDownloadProgressButton button;

        public DownloadProgressListener(AnimDownloadProgressButton button) {
            this.button = button;
        }

        @Override
        public void onError(long id, Exception e) {
            // The state changes are posted to the UI thread.
            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    button.setEnabled(true);
                    button.setProgress(0);
                    button.setCurrentText(context.getString(R.string.start_update));
                    button.setState(AnimDownloadProgressButton.STATE_NORMAL);
                }
            });
        }

        @Override
        public void onProgress(ProgressInfo p) {
            // The first report received becomes the baseline.
            if (lastProgress == null) {
                lastProgress = p;
            }

            // If the stored id is 5, a report with id 4 is dropped and id 6 replaces it; with id 5
            // the stored object is kept and its percent is read.
            if (p.getId() < lastProgress.getId()) {
                return;
            } else if (p.getId() > lastProgress.getId()) {
                lastProgress = p;
            }

            int percent = lastProgress.getPercent();
            button.setProgressText("", percent);

            // On finish the flag is cleared, the button switches to installing, and the downloaded
            // file is passed to VersionUtil.installApk.
            if (lastProgress.isFinish()) {
                downloading = false;
                button.setState(AnimDownloadProgressButton.STATE_INSTALLING);
                button.setCurrentText("安装中");
                VersionUtil.installApk(apkFile);
            }
        }
    }

    /**
     * Call setUpdateInfo, then build; build constructs the updater, which shows the dialog.
     * Without setUpdateInfo, only the invalid-info toast appears.
     */
    public static class Builder {
        private UpdateInfo updateInfo;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AppUpdater build() {
            return new AppUpdater(context, updateInfo);
        }

        public Builder setUpdateInfo(UpdateInfo info) {
            this.updateInfo = info;
            return this;
        }
    }

    /**
     * Finds the dialog_app_update views by id; updateButton is the layout whose first child
     * startDownload uses as the progress button.
     */
    static class ViewHolder {
        TextView versionName;
        TextView note;
        AnimButtonLayout updateButton;
        TextView forceUpdateTip;
        ImageView closeButton;

        ViewHolder(View v) {
            versionName = v.findViewById(R.id.versionName);
            note = v.findViewById(R.id.note);
            updateButton = v.findViewById(R.id.update);
            forceUpdateTip = v.findViewById(R.id.forceUpdateTip);
            closeButton = v.findViewById(R.id.close);
        }
    }
}
