/*
 * Presenter contract for loading one article's data and submitting a release or check decision on
 * it, with Destroyable for teardown.
 */
package com.meltevel.intellectualproperty.module.article.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.em.article.ArticleType;

public interface ArticleSubmitPresenter extends Destroyable {

    void loadArticleData(String uid, String itemId);

    void submitArticle(ArticleType type, boolean isArticleRel, String uid, String itemId);

}
