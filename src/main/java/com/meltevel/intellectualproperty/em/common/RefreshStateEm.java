/*
 * Three list refresh states; the constructor ignores the number passed to each.
 */
package com.meltevel.intellectualproperty.em.common;

/**
 * @description 列表下拉刷新状态
 */
public enum RefreshStateEm {

    INIT(1),

    REFRESH(2),

    MORE(3);

    RefreshStateEm(int v){}
}
