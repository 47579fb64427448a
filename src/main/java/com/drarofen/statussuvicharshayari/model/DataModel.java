/*
 * A plain holder filled from the database and passed between screens. After construction only the
 * liked flag, the colour and the saved flag can change.
 */
package com.drarofen.statussuvicharshayari.model;

import java.io.Serializable;

/**
 * A category (name and id) or a status (text, id, liked flag and the key of its table). It travels
 * in intents and fragment arguments, so it is Serializable.
 */
public class DataModel implements Serializable {

    private String name;
    private int id_;
    /**
     * 1 when liked and 0 otherwise, as the screens write it and the tests read it. The
     * two-argument constructor leaves it 0 and category_type null.
     */
    private int isLiked;
    private String category_type;
    private int color;
    /**
     * True until the status has been saved as an image.
     */
    private boolean save = true;

    public DataModel(String name, int id_) {
        this.name = name;
        this.id_ = id_;
    }

    public DataModel(String name, int id_, int isLiked, String category_type) {
        this(name, id_);
        this.isLiked = isLiked;
        this.category_type = category_type;
    }

    public String getName() {
        return name;
    }

    public int getId_() {
        return id_;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }
}
