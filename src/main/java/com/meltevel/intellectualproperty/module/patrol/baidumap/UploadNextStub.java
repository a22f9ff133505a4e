/*
 * A NextCallback whose next does nothing when GpsUploadPresenter calls it after a successful
 * upload.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

class UploadNextStub implements GpsUploadPresenter.NextCallback {

    @Override
    public void next() {
    }
}
