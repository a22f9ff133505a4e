/*
 * Wraps any source object with a title and a content line, so a single result list can hold rows
 * built from different types.
 */
package com.meltevel.intellectualproperty.bean.search;

import java.io.Serializable;

/**
 * 搜索结果的一行：obj 为原对象
 */
public class SearchItem implements Serializable {

    private String title;
    private String content;
    /**
     * Typed as Object, so a reader must cast it back to the type that was put in. Serializing the
     * item also requires obj itself to be Serializable.
     */
    private Object obj;

    public SearchItem() {
    }

    public SearchItem(String title, String content, Object obj) {
        this.title = title;
        this.content = content;
        this.obj = obj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
