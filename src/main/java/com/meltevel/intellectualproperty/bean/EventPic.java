/*
 * Groups an image URL with its decoded Bitmap and the View that shows it; all three start null and
 * are set independently.
 */
package com.meltevel.intellectualproperty.bean;

import android.graphics.Bitmap;
import android.view.View;

import java.io.Serializable;

public class EventPic implements Serializable {
    private String url;
    private Bitmap bm;
    private View view;

    public Bitmap getBm() {
        return bm;
    }

    public String getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView(View view) {
        this.view = view;
    }
}
