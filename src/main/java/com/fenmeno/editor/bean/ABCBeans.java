/*
 * Holds one ABCs table row: CategoryName takes the ABCCategoryName column and ABCs takes the ABC
 * column, in the order DatabaseAdapter passes them.
 */
package com.fenmeno.editor.bean;

public class ABCBeans {
    String CategoryName;
    String ABCs;

    public ABCBeans(String categoryName, String ABCs) {
        CategoryName = categoryName;
        this.ABCs = ABCs;
    }

    public String getABCs() {
        return ABCs;
    }

    public void setABCs(String ABCs) {
        this.ABCs = ABCs;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
