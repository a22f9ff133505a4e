/*
 * Marks a list load as a first load, a pull-down refresh or a load-more.
 */
package com.meltevel.intellectualproperty.em.base.view;

/**
 * @description 列表下拉刷新状态
 */
public enum PullRefreshStatusEm {

    INIT(1),

    REFRESH(2),

    LOADMORE(3);

    PullRefreshStatusEm(int v){}
}
