/*
 * View contract for the article list screen: the presenter pushes backlog entries with their
 * loading and error states, then the article list or its load error.
 */
package com.meltevel.intellectualproperty.module.article.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;

import java.util.List;

public interface ArticleListView extends BaseView {

    void showBacklog(List<BacklogValue> items);

    void showBacklogLoading();

    void hideBacklogLoading();

    void showBacklogError(String msg);

    void showArticles(List<Article> items);

    void showArticleError(String msg);

}
