/*
 * Callback for a confirmed single tap on a PhotoView, in view coordinates.
 */
package com.meltevel.intellectualproperty.weiget.photoview;

import android.view.View;

/**
 * 单击图片（x、y 为点击位置）
 */
public interface PhotoViewTapListener {
    void onViewTap(View view, float x, float y);
}
