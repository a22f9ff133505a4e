package com.meltevel.intellectualproperty.picture.contract;

import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

/**
 * Keyed by member: save and delete report a memberId, and onMemberRemoved reports an id. All are
 * boxed and may be null.
 */
public interface PictureEditView {

    /**
     * 成员基本信息
     * @param memberBean
     */
    void showMemberInfo(ManagerMemberBean memberBean);

    /**
     * 显示和隐藏等待框
     * @param tip
     */
    void showLoading(String tip);

    /**
     * Closes the wait dialog opened by showLoading.
     */
    void hideLoading();

    /**
     * 显示当前用户的姓名
     * @param memberName
     */
    void showMemberName(String memberName);

    /**
     * 显示用户手机号码
     * @param memberPhone
     */
    void showMemberPhone(String memberPhone);

    /**
     * 错误消息
     * @param msg
     */
    void showError(String msg);

    /**
     * 保存成功
     * @param memberId
     */
    void onPictureSaved(Integer memberId, String facePic);

    /**
     * 删除成功
     * @param memberId
     */
    void onPictureDeleted(Integer memberId);

    /**
     * 删除关联成功
     * @param id
     */
    void onMemberRemoved(Integer id);

    /**
     * 设置状态
     * @param pictureStatus
     */
    void setPictureStatus(Integer pictureStatus);
}
