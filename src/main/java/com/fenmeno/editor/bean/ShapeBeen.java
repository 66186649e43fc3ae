/*
 * Groups a DirName with a FrameName and a MaskName, all strings set by the constructor in that
 * order and changeable through setters. Nothing is checked, so null or empty values pass through
 * unchanged.
 */
package com.fenmeno.editor.bean;

public class ShapeBeen {
    String DirName;
    String FrameName;
    String MaskName;

    public ShapeBeen(String dirName, String frameName, String maskName) {
        DirName = dirName;
        FrameName = frameName;
        MaskName = maskName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getFrameName() {
        return FrameName;
    }

    public void setFrameName(String frameName) {
        FrameName = frameName;
    }

    public String getMaskName() {
        return MaskName;
    }

    public void setMaskName(String maskName) {
        MaskName = maskName;
    }
}
