package com.meltevel.intellectualproperty.picture.contract;

/**
 * Screen callbacks for one picture upload. Status values arrive as boxed Integer, so an
 * implementation must allow for null.
 */
public interface PictureUploadView {

    /**
     * 人脸图显示
     * @param file
     */
    void showImage(String file);

    /**
     * 显示和隐藏等待框
     * @param tip
     */
    void showLoading(String tip);

    /**
     * Counterpart of showLoading; it takes no text.
     */
    void hideLoading();

    /**
     * 错误消息
     * @param msg
     */
    void showError(String msg);

    /**
     * 保存成功
     * @param pictureStatus
     */
    void onPictureSaved(Integer pictureStatus, String facePic);

    /**
     * 删除成功
     * @param pictureStatus
     */
    void onPictureDeleted(Integer pictureStatus);

    /**
     * 人脸图
     * @param pictureStatus
     */
    void onPictureLoaded(Integer pictureStatus);

    /**
     * 设置状态
     * @param pictureStatus
     */
    void setPictureStatus(Integer pictureStatus);
}
