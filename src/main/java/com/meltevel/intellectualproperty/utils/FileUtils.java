/*
 * Provides a null-safe file existence check and a Uri builder. From API 24 the Uri comes from
 * FileProvider; below that it is a plain file Uri.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * @Description 文件工具类
 */
public class FileUtils {

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        // Null, empty or whitespace-only paths give false without touching the file system; an
        // exception during the check also gives false.
        boolean found;
        if (null == filePath || "".equals(filePath.trim())) {
            return false;
        }
        try {
            File file = new File(filePath);
            found = file.exists();
        } catch (Exception e) {
            return false;
        }
        return true == found;
    }

    /**
     * 获取文件uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }
    private static Uri getFileProviderUri(Context context, File file) {
        // The authority is the package name plus ".provider". A provider with that authority must
        // be declared and its paths must cover the file, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

}
