/*
 * Loads url images into ImageViews through Glide with DiskCacheStrategy.ALL, so both source and
 * transformed data are cached on disk. The three methods differ in placeholder and error handling
 * and in whether a fixed decode size is set.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {


    /**
     * The resource serves only as the placeholder while loading, and the loaded image cross-fades
     * in. No error drawable is set, and an empty url is still handed to Glide.
     */
    public static void loadImage(Context context, String url, ImageView iv, int errorImgRes) {
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(url);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.placeholder(errorImgRes);
        requestBuilder.into(iv);
    }

    /**
     * An empty url skips Glide and shows errImageId at once. Otherwise the same resource serves as
     * both the placeholder and the error image.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int errImageId) {
        if (StringUtils.isEmpty(url)) {
            view.setImageResource(errImageId);
            return;
        }
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(url);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.placeholder(errImageId);
        requestBuilder.error(errImageId);
        requestBuilder.into(view);
    }

    /**
     * Works like loadImageWithPlaceholder, but override makes Glide size the image to width by
     * height pixels instead of the view's measured size.
     */
    public static void loadImageWithSize(Context context, ImageView view, String url, int errImageId, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            view.setImageResource(errImageId);
            return;
        }
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(context).load(url);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.placeholder(errImageId);
        requestBuilder.error(errImageId);
        requestBuilder.override(width, height);
        requestBuilder.into(view);
    }
}
