package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {


    /**
     * No empty-url check here, so the url is passed on to Glide as given.
     */
    public static void loadImage(Context context, String url, ImageView iv, int errorImgRes) {
        com.bumptech.glide.c_2 requestBuilder = com.bumptech.glide.g.w(context).v(url);
        // DiskCacheStrategy.ALL is set on every request in this class.
        requestBuilder.D(DiskCacheStrategy.ALL);
        requestBuilder.B();
        requestBuilder.K(errorImgRes);
        requestBuilder.n(iv);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int errImageId) {
        // When the url is empty, the error image is set directly and no request is started.
        if (StringUtils2.isEmpty(url)) {
            view.setImageResource(errImageId);
            return;
        }
        com.bumptech.glide.c_2 requestBuilder = com.bumptech.glide.g.w(context).v(url);
        requestBuilder.D(DiskCacheStrategy.ALL);
        requestBuilder.G(errImageId);
        requestBuilder.K(errImageId);
        requestBuilder.n(view);
    }

    public static void loadImageWithSize(Context context, ImageView view, String url, int errImageId, int width, int height) {
        if (StringUtils2.isEmpty(url)) {
            view.setImageResource(errImageId);
            return;
        }
        com.bumptech.glide.c_2 requestBuilder = com.bumptech.glide.g.w(context).v(url);
        requestBuilder.D(DiskCacheStrategy.ALL);
        requestBuilder.G(errImageId);
        requestBuilder.K(errImageId);
        // Same as loadImageWithPlaceholder, except that width and height are also passed to the
        // request.
        requestBuilder.J(width, height);
        requestBuilder.n(view);
    }
}
