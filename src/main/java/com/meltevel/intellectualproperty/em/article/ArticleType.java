package com.meltevel.intellectualproperty.em.article;

/**
 * 对放行单的操作：Release 门岗放行，Check 物业审核
 */
public enum ArticleType {

    Release,

    Check
}
