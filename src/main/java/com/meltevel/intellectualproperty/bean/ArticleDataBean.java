/*
 * Detail form of a release slip. It inherits every list-row field from Article and adds the
 * released goods and the review records for each node, both as lists set by the caller.
 */
package com.meltevel.intellectualproperty.bean;

import java.util.List;

/**
 * 放行单详情（getItemsReleaseDetail）：itemList 为放行物品，checkList 为各节点的审核记录
 */
public class ArticleDataBean extends Article {

    private List<ArticleItemDataBean> itemList;
    /**
     * Both lists are null until their setters run, so code that reads them must handle null.
     */
    private List<ArticleCheckBean> checkList;


    public List<ArticleItemDataBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ArticleItemDataBean> itemList) {
        this.itemList = itemList;
    }

    public List<ArticleCheckBean> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<ArticleCheckBean> checkList) {
        this.checkList = checkList;
    }
}
