/*
 * Fetches pages of notices and marks single notices read through NoticeApi, using the current
 * user's punitId and pmuid. It reports to the NoticeView held by ValueHolder, which is set through
 * setValue and read as value. Both requests check NetworkUtils first. Loading is shown in onStart
 * only when requested and is hidden after either outcome; marking read reports success only, and
 * its failures and offline case stay silent.
 */
package com.meltevel.intellectualproperty.notice.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.NoticeApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.notice.Notice;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.notice.contract.NoticeView;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class NoticePresenter extends ValueHolder<NoticeView> {

    private Context context;
    private NoticeApi noticeManager;

    public NoticePresenter(Context context, NoticeView value) {
        this.context = context;
        setValue(value);
        noticeManager = NoticeApi.getInstance();
    }

    /**
     * Fire-and-forget: when offline it returns before sending, and errors are ignored. The view
     * hears only showReadSuccess with the same noticeId it passed, for example 12 gives
     * showReadSuccess(12).
     */
    public void markNoticeRead(final int noticeId) {
        UserBean bean = App.getInstance().getCurrentUser();
        String punitId = bean.getPunitId();
        String pmuid = bean.getPmuid();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        noticeManager.markNoticeRead(context, punitId, pmuid, noticeId, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {

            }

            @Override
            public void onComplete(String result) {
                if (value == null) {
                    return;
                }

                value.showReadSuccess(noticeId);
            }
        });
    }

    /**
     * Loading is shown from onStart rather than before the call, so it appears only once NoticeApi
     * starts the request. showLoading is captured so the closing hideLoading matches it.
     */
    public void loadNotices(int page, final boolean showLoading) {
        UserBean bean = App.getInstance().getCurrentUser();
        String punitId = bean.getPunitId();
        String pmuid = bean.getPmuid();

        // When offline, the net_unavailable text goes to onError, as a failed request, and no
        // request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.onError(context.getString(R.string.net_unavailable));
            return;
        }
        noticeManager.listNotices(context, punitId, pmuid, page, new RequestCallback() {

            @Override
            public void onStart() {
                if (value != null && showLoading) {
                    value.showLoading(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String code, String message) {
                if (value == null) {
                    return;
                }

                // On failure the loading is hidden before onError, so the error appears after the
                // indicator is gone.
                if (showLoading) {
                    value.hideLoading();
                }
                value.onError(message);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) {
                    return;
                }

                // JsonUtils.jsonToList builds the ArrayList of Notice, and the list is shown
                // before loading is hidden.
                ArrayList<Notice> list = JsonUtils.jsonToList(result, Notice.class);
                value.showNotices(list);
                if (showLoading) {
                    value.hideLoading();
                }
            }
        });
    }
}
