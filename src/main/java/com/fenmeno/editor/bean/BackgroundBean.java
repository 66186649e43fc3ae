package com.fenmeno.editor.bean;

/**
 * Holds one Backgrounds row, in the table's column order.
 */
public class BackgroundBean {
    String CategoryName;
    String ImageName;

    public BackgroundBean(String categoryName, String imageName) {
        CategoryName = categoryName;
        ImageName = imageName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getImageName() {
        return ImageName;
    }
}
