/*
 * Holds the on-screen rectangle that PhotoView.getInfo records and animateTo targets.
 */
package com.meltevel.intellectualproperty.weiget.photoview;

import android.graphics.RectF;

/**
 * 图片在屏幕上的位置，用于放大/还原动画
 */
public class PhotoViewInfo {
    final RectF rect;

    PhotoViewInfo(RectF rect) {
        this.rect = rect;
    }
}
