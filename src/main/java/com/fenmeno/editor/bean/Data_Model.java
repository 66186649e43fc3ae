package com.fenmeno.editor.bean;

/**
 * One list entry that shows a drawable.
 */
public class Data_Model {
    int image;

    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
