/*
 * Holds the data for one map marker: an icon bitmap, a title and subtitle, a float x/y position
 * and an optional selection callback. It only stores and returns these values. Nothing here draws
 * the marker or invokes the callback.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.graphics.Bitmap;

public class BleMapMarker {

    private Bitmap icon;
    private String title;
    private String subtitle;
    private float x;
    private float y;
    private BleMarkerCallback callback;

    public String getTitle(){
        return title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public BleMarkerCallback getCallback() {
        return callback;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setCallback(BleMarkerCallback callback) {
        this.callback = callback;
    }


    public void setLabel(String label){

    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Implemented by code that wants to hear of a marker selection. It receives whole-number
     * coordinates, while the marker keeps x and y as floats.
     */
    public interface BleMarkerCallback{
        void onMarkerSelected(int x, int y, String title, String subtitle);
    }

}
