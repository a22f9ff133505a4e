/*
 * Pairs each node of an item release slip with the string code its curNode holds. Compare a slip's
 * code against getValue to find its node.
 */
package com.meltevel.intellectualproperty.em.article;

/**
 * 物品放行单当前所在的节点，value 为放行单的 curNode
 */
public enum ArticleCurNode {

    HouseHoldCheck("1"),

    PropertyCheck("2"),

    Release("3");

    private String value;

    ArticleCurNode(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
