/*
 * Configures the image loader singleton at startup. Its default display options cache images in
 * memory and on disk and fall back to the AppConfig logo, and the loader configuration bounds the
 * disk cache and turns on debug logs.
 */
package com.meltevel.intellectualproperty.startup;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.launchstarter.TaskTrace;
import com.meltevel.launchstarter.task.Task;

/**
 * <pre>
 *     desc   : 图片加载初始化
 * </pre>
 */
public class ImageLoaderInitTask extends Task {

    private Context context;

    public ImageLoaderInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        TaskTrace.begin(ImageLoaderInitTask.class);

        // The same AppConfig logo resource is shown for an empty uri and for a failed load.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageForEmptyUri(AppConfig.getLogoRes());
        optionsBuilder.showImageOnFail(AppConfig.getLogoRes());
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions displayOptions = optionsBuilder.build();

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        // Because these are the default options, display calls that pass no options of their own
        // still get caching and the logo fallback.
        configBuilder.defaultDisplayImageOptions(displayOptions);
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB disk cache cap set alongside the 100-file
        // cap below.
        configBuilder.diskCacheSize(52428800);
        configBuilder.diskCacheFileCount(100);
        configBuilder.writeDebugLogs();
        ImageLoaderConfiguration config = configBuilder.build();

        ImageLoader.getInstance().init(config);

        TaskTrace.end(ImageLoaderInitTask.class);
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
