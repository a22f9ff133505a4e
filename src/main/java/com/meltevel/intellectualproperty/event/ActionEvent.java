/*
 * An event that carries an int type with a title, content and url. All four are fixed at
 * construction and exposed only through getters.
 */
package com.meltevel.intellectualproperty.event;

public class ActionEvent {

    private int type;
    private String title;
    private String content;
    private String url;

    public ActionEvent(int type, String title, String content, String url) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
