/*
 * Receives the server reply or the error text of a GPS upload.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

public interface GpsUploadView {
    void onUploadSuccess(String msg);
    void onUploadFailed(String error);
}
