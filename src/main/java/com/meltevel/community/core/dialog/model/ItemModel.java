/*
 * Holds a title and a page count; only the title can be set, through the constructor.
 */
package com.meltevel.community.core.dialog.model;

public class ItemModel {
    private int pages;
    private String title;

    public ItemModel() {

    }

    public int getPages() {
        return pages;
    }

    public String getTitle() {
        return title;
    }

    public ItemModel(String title) {

        this.title = title;
    }
}
