/*
 * Loads the current user's backlog entries, and the article page for a chosen backlog entry, from
 * the network and pushes the results to an ArticleListView. Both loads read punitId and pmuid from
 * App's current user and do nothing when there is no user or no view. Article results are trimmed
 * by the user's release and check permissions before they are shown. onDestroy clears the view,
 * and every callback checks for a null view first, so responses that arrive after destroy are
 * dropped.
 */
package com.meltevel.intellectualproperty.module.article.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.BacklogRequest;
import com.meltevel.intellectualproperty.api.ItemReleaseRequest;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.em.article.ArticleCurNode;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.article.contract.ArticleListView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArticleListPresenter implements Destroyable {

    /**
     * Set to null by onDestroy, so every entry point and callback re-checks it before use.
     */
    private ArticleListView view;
    private BacklogRequest backlogClient;
    private ItemReleaseRequest articleClient;

    public ArticleListPresenter(ArticleListView view) {
        this.view = view;
        this.backlogClient = BacklogRequest.getInstance();
        this.articleClient = ItemReleaseRequest.getInstance();
    }

    /**
     * Keeps, in input order, the articles whose current node as a string equals the value of one
     * of the given nodes; null or empty input gives a new empty list. For example, with only
     * Release passed, an article is kept only when String.valueOf(getCurNode()) equals
     * ArticleCurNode.Release.getValue().
     */
    private List<Article> filterByNodes(List<Article> items, ArticleCurNode... nodes) {
        if (items == null || items.isEmpty()) {
            return new ArrayList<>();
        }

        List<Article> filterItems = new ArrayList<>();
        Set<String> nodeNames = new HashSet<>();
        for (ArticleCurNode node : nodes) {
            nodeNames.add(node.getValue());
        }
        for (Article article : items) {
            if (nodeNames.contains(String.valueOf(article.getCurNode()))) {
                filterItems.add(article);
            }
        }
        return filterItems;
    }

    /**
     * Requests one page of articles for the backlog entry's id, so backlogValue must be non-null.
     * When showProgress is set, the R.string.geting message goes up through showError before the
     * request, and showLoading is called once the request ends, on either path.
     */
    public void loadArticles(BacklogValue backlogValue, boolean showProgress, int page) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        if (showProgress) {
            view.showError(view.getContext().getString(R.string.geting));
        }

        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        articleClient.getReleaseItemPage(view.getContext(), punitId, pmuid, page, backlogValue.getId(), new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }

                view.showArticleError(message);
                if (showProgress) {
                    view.showLoading();
                }
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }

                // A null parse result is replaced so that the filtering below never sees null.
                List<Article> items = JSON.parseArray(response, Article.class);
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Permission matrix: with neither permission the list is emptied, release only
                // keeps Release-node articles, check only keeps the two check nodes, and with both
                // permissions every article is shown unfiltered.
                boolean canRelease = App.getInstance().getAuthConfig().hasPermission(AuthConstant.Article_Release);
                boolean canCheck = App.getInstance().getAuthConfig().hasPermission(AuthConstant.Article_Check);
                if (!canRelease && !canCheck) {
                    items.clear();
                } else if (canRelease && !canCheck) {
                    items = filterByNodes(items, ArticleCurNode.Release);
                } else if (!canRelease && canCheck) {
                    items = filterByNodes(items, ArticleCurNode.HouseHoldCheck, ArticleCurNode.PropertyCheck);
                }
                view.showArticles(items);
                if (showProgress) {
                    view.showLoading();
                }
            }

        });
    }

    /**
     * Shows the backlog indicator, then requests task states of the given type. On success the
     * parsed list is shown and the indicator hidden; on failure only showBacklogError is called.
     */
    public void loadBacklog(BacklogType type) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        view.showBacklogLoading();

        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        backlogClient.getTaskStatesByType(view.getContext(), punitId, pmuid, type, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String message) {
                if (view == null) {
                    return;
                }
                view.showBacklogError(message);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }

                List<BacklogValue> items = JSON.parseArray(response, BacklogValue.class);
                view.showBacklog(items);

                view.hideBacklogLoading();
            }

        });
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

}
