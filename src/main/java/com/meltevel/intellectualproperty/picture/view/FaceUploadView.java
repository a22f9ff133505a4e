package com.meltevel.intellectualproperty.picture.view;

/**
 * Driven by FaceUploadPresenter. imgUrl may be empty when the server returns no image.
 */
public interface FaceUploadView {

    /**
     * 审核通过
     *
     * @param imgUrl
     */
    void onFaceAccepted(String imgUrl);

    /**
     * 审核未通过
     *
     * @param imgUrl
     */
    void onFaceRejected(String imgUrl);

    /**
     * 提示
     *
     * @param tip
     */
    void showLoading(String tip);

    void hideLoading();

    /**
     * 错误
     *
     * @param error
     */
    void showUploadError(String error);

    void showMessage(String message);

}
