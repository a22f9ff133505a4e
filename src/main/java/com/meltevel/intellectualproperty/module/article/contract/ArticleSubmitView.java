/*
 * View contract for the article submit screen: it receives loaded article data or a load error,
 * the loading state, and each submit outcome, echoing the ArticleType and flag that were sent.
 */
package com.meltevel.intellectualproperty.module.article.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.ArticleDataBean;
import com.meltevel.intellectualproperty.em.article.ArticleType;

public interface ArticleSubmitView extends BaseView {

    void onSubmitFailed(ArticleType type, boolean isArticleRel, String errMsg);

    void onCheckSucceeded(ArticleType type, boolean isArticleRel, String msg);

    void showArticleLoadError(String msg);

    void showArticleData(ArticleDataBean data);

    void showArticleLoading();

    void hideLoading();

}
