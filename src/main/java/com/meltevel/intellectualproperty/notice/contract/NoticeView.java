/*
 * Receives results from NoticePresenter: the notice list, the id of a notice marked read, loading
 * on and off, and failures through the inherited onError.
 */
package com.meltevel.intellectualproperty.notice.contract;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.notice.Notice;

import java.util.List;

public interface NoticeView extends ErrorListener {

    void showNotices(List<Notice> list);

    void showReadSuccess(int noticeId);

    void hideLoading();

    void showLoading(String text);

    void showError(String text);
}
