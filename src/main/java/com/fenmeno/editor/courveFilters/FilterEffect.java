/*
 * Holds a title, a filter type, an integer degree and a raw resource id, all set only through the
 * constructor. It has no setters, so an entry's values stay fixed once built.
 */
package com.fenmeno.editor.courveFilters;

import com.fenmeno.editor.GPUImageFilterTools;

public class FilterEffect {
    private GPUImageFilterTools.FilterType type;
    private int degree;
    private String title;
    private int FilterfileRaw;

    /**
     * The argument order is title, type, degree and raw id. That differs from the field order, so
     * callers must follow this signature.
     */
    public FilterEffect(String title,GPUImageFilterTools.FilterType type, int degree,int FilterFileRaw) {
        super();
        this.type = type;
        this.degree = degree;
        this.title = title;
        this.FilterfileRaw=FilterFileRaw;
    }

    public int getFilterfileRaw() {
        return FilterfileRaw;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getDegree() {
        return degree;
    }
}
