/*
 * Fetches one article's data for display and sends either a release confirmation or a check result
 * for it, reporting to an ArticleSubmitView. Both calls take pmuid from App's current user, and
 * submit also sends punitId. onDestroy clears the view, and callbacks drop their results when it
 * is null. Submits share one callback class that carries the submitted type and flag back to the
 * view.
 */
package com.meltevel.intellectualproperty.module.article.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ItemReleaseRequest;
import com.meltevel.intellectualproperty.bean.ArticleDataBean;
import com.meltevel.intellectualproperty.em.article.ArticleType;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.article.contract.ArticleSubmitPresenter;
import com.meltevel.intellectualproperty.module.article.contract.ArticleSubmitView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class ArticleSubmitPresenterImpl implements ArticleSubmitPresenter {

    private ArticleSubmitView view;
    private ItemReleaseRequest articleClient;

    public ArticleSubmitPresenterImpl(ArticleSubmitView view) {
        this.view = view;
        articleClient = ItemReleaseRequest.getInstance();
    }

    /**
     * Shows the loading state and fetches the article by uid and itemId. On success it shows the
     * parsed bean and hides loading; on failure only showArticleLoadError is called.
     */
    @Override
    public void loadArticleData(String uid, String itemId) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        view.showArticleLoading();

        String pmuid = user.getPmuid();
        articleClient.getReleaseItemById(view.getContext(), pmuid, uid, itemId, new ApiClient.RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showArticleLoadError(message);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                ArticleDataBean bean = JSON.parseObject(response, ArticleDataBean.class);
                view.showArticleData(bean);

                view.hideLoading();
            }

        });
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    /**
     * Shows the R.string.uping message through showError, then routes by type: Release calls
     * confirmRelease and Check calls submitCheckResult, both passing checkFlag. A type that
     * matches neither case sends nothing, so no callback runs.
     */
    @Override
    public void submitArticle(ArticleType type, boolean checkFlag, String uid, String itemId) {
        if (view == null) {
            return;
        }

        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        view.showError(view.getContext().getString(R.string.uping));

        String pmuid = user.getPmuid();
        String punitId = user.getPunitId();
        SubmitCallback callback = new SubmitCallback(type, checkFlag);
        switch (type) {
            case Release:
                articleClient.confirmRelease(view.getContext(), pmuid, punitId, uid, checkFlag, itemId, callback);
                break;
            case Check:
                articleClient.submitCheckResult(view.getContext(), pmuid, punitId, uid, checkFlag, itemId, callback);
                break;
        }
    }

    /**
     * Remembers the type and flag of one submit so the view can tell which action failed or
     * succeeded; both outcomes end with showLoading.
     */
    private class SubmitCallback implements ApiClient.RequestCallback {

        private ArticleType articleType;
        private boolean checkFlag;

        public SubmitCallback(ArticleType articleType, boolean checkFlag) {
            this.articleType = articleType;
            this.checkFlag = checkFlag;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(String code, String message) {
            if (view == null) {
                return;
            }
            view.onSubmitFailed(articleType, checkFlag, message);
            view.showLoading();
        }

        @Override
        public void onComplete(String response) {
            if (view == null) {
                return;
            }
            // The same fixed message is reported for both Release and Check successes.
            view.onCheckSucceeded(articleType, checkFlag, "已完成审核");

            view.showLoading();
        }

    }

}
