/*
 * Serializable record of one review step on a release slip: which node reviewed it, the outcome, a
 * note and the time. It is plain data with one getter and one setter per field.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 放行单一个节点的审核记录：node 同 Article.curNode，result 同 Article.curCheckResult
 */
public class ArticleCheckBean implements Serializable {

    /**
     * For example, node 1 with result 2 is a rejection at the owner review.
     */
    private int node;
    private int result;
    private String note;
    /**
     * A raw long with no conversion here.
     */
    private long time;

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
