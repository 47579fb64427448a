/*
 * Its fields are set only in the constructor. title is the text an entry shows, which the tests
 * match when they pick "Text" or "Image".
 */
package com.drarofen.statussuvicharshayari.model;

/**
 * One entry of the share popup: its id, title and icon.
 */
public class ListPopupMenu {

    private int id;
    private String title;
    private int icon;

    public ListPopupMenu(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
