/*
 * Collects system queries and helpers: memory figures, the top task's activity, running processes,
 * AppOps checks, request signing and a dialog that leads to system settings. isGuardActivityTop
 * builds on getTopActivityName with Utils.getApp() to tell whether one of a fixed set of screens
 * is in front. Any failure in the activity lookup becomes an empty name, so callers see "not on
 * top" rather than an exception.
 */
package com.meltevel.intellectualproperty.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.menu.ChoiceGuardMacActivity;
import com.meltevel.intellectualproperty.module.menu.GuardNetWorkActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.BindGuardActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.BindParkDeviceActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.ChioceDoorChanelActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.MyChoiceResidentialActvity;
import com.meltevel.intellectualproperty.module.menu.block.TransferBlockActivity;
import com.meltevel.intellectualproperty.module.menu.device.MyDeviceActivity;

import java.util.List;

public class SystemUtils {

    /**
     * Sums six Debug.MemoryInfo totals for the current process, each in kB, and logs the sum.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getUsedMemory() {
        int memSize = 0;

        android.os.Debug.MemoryInfo mi = new android.os.Debug.MemoryInfo();
        android.os.Debug.getMemoryInfo(mi);
        memSize = mi.getTotalPrivateClean() + mi.getTotalPrivateDirty() + mi.getTotalPss() +
                mi.getTotalSharedClean() + mi.getTotalSharedDirty() + mi.getTotalSwappablePss();

        LogUtil.error("占用内存大小 ---------------> " + memSize);
        return memSize;
    }

    /**
     * Blocks the calling thread for 50 ms; an interrupt ends the wait early and its trace is
     * printed.
     */
    public static void pauseBriefly() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * getRunningTasks(1) asks only for the top task; on newer API levels it may report only the
     * caller's own tasks. Any exception, including an empty list, yields an empty string.
     */
    public static String getTopActivityName(Context context) {
        String topActivityClassName = "";
        try {
            ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo topTask;
            if (runningTaskInfos != null) {
                topTask = runningTaskInfos.get(0);
                ComponentName componentName = topTask.topActivity;
                topActivityClassName = componentName.getClassName();
            }
        } catch (Exception e) {
            topActivityClassName = "";
        }
        return topActivityClassName;
    }

    /**
     * 请求参数签名数据
     */
    public static String buildSignParams(String keyValueData, String timeStamp) {
        // The fields are joined in this fixed order and the exact text goes to SignUtils.sign, so
        // any change to the order or separators changes the signature.
        String content = "&data=" + keyValueData + "&key=YOUR_APP_KEY&timestamp=" + timeStamp +
                "&version=2016-12-01&secret=YOUR_APP_SECRET";

        return SignUtils.sign(content);
    }

    /**
     * Masks off sign extension, e.g. byte -1 gives 255 instead of -1.
     */
    public static final int toUnsignedInt(final byte in) {
        return ((int) in) & 0xFF;
    }

    // 返回还可用的内存，单位kb
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // availMem is in bytes, so dividing by 1024 gives kB, e.g. 2147483648 gives 2097152.
        long availableSize = mi.availMem / 1024;
        LogUtil.error("可用内存大小 ---------------> " + availableSize);
        return availableSize;
    }

    /**
     * Compares each running app process name with equals, so procName must be the full,
     * case-sensitive process name.
     */
    public static boolean isProcessRunning(Context context, String procName) {
        ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        for (int nLoop = 0; nLoop < procList.size(); nLoop++) {
            ActivityManager.RunningAppProcessInfo appProcInfo = procList.get(nLoop);
            if (appProcInfo.processName.equals(procName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each check queries the top activity again and looks for the simple class name as a substring
     * of the qualified name; the first match returns true.
     */
    public static boolean isGuardActivityTop() {
        if (getTopActivityName(Utils.getApp()).contains(GuardNetWorkActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(TransferBlockActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(MyDeviceActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(ChoiceGuardMacActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(MyChoiceResidentialActvity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(ChioceDoorChanelActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(BindParkDeviceActivity.class.getSimpleName())) {
            return true;
        }

        if (getTopActivityName(Utils.getApp()).contains(BindGuardActivity.class.getSimpleName())) {
            return true;
        }

        return false;
    }

    /**
     * permission is an AppOps op name. MODE_IGNORED and MODE_ERRORED count as denied. Below API 19 it always
     * returns true.
     */
    public static boolean checkOpAllowed(Context context, String permission) {
        // canUse starts true so older API levels pass. Outside a binder call,
        // Binder.getCallingUid() is this process's own uid. Modes other than ignored and errored,
        // such as MODE_DEFAULT, count as allowed.
        boolean canUse = true;
        AppOpsManager appsOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int result = appsOps.checkOpNoThrow(permission, Binder.getCallingUid(), context.getPackageName());
            canUse = result != AppOpsManager.MODE_IGNORED && result != AppOpsManager.MODE_ERRORED;
            if (!canUse) {
                LogUtil.error(permission + "权限被拒绝了");
            }
        }
        return canUse;
    }

    public static void showLocationPermissionDialog(final Context context) {
        // The positive button opens the main system Settings screen and then dismisses the dialog;
        // the negative button only dismisses it.
        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(context);
        dialogBuilder.setTitle(context.getString(R.string.note));
        dialogBuilder.setMessage(context.getString(R.string.location_note));
        dialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialogBuilder.create().show();
    }
}
