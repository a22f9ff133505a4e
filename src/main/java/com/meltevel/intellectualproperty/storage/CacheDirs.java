/*
 * Locates and clears the app's cache subfolders for images and voice files. The getters create the
 * folder on first use under the internal or external cache root, and clearAll deletes the image
 * folders from both roots.
 */
package com.meltevel.intellectualproperty.storage;

import android.content.Context;

import com.meltevel.community.common.util.FileUtils;
import com.meltevel.community.common.util.ImageFileHelper;

import java.io.File;

public class CacheDirs {

    /**
     * Leaves the voice folder untouched and clears only image data.
     */
    public static void clearAll(Context context) {
        ImageFileHelper.clear(context);
        File imgDir = new File(context.getCacheDir(), "images");
        FileUtils.delete(imgDir);
        File externalImgDir = new File(context.getExternalCacheDir(), "images");
        FileUtils.delete(externalImgDir);
    }

    public static File getImageDir(Context context) {
        return getImageDirAt(context, false);
    }

    /**
     * isExternal picks the external cache root. The folder is created if it is absent, and the
     * same File is returned whether or not creation succeeded.
     */
    public static File getImageDirAt(Context context, boolean isExternal){
        File cache = isExternal ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(cache, "images");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getVoiceDir(Context context) {
        return getVoiceDirAt(context, false);
    }

    public static File getVoiceDirAt(Context context, boolean isExternal){
        File cache = isExternal ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(cache, "voice");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
