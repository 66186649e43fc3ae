/*
 * Groups three strings, DirName, ZipName and Smallpreview, which the constructor sets together and
 * the setters can replace one at a time. Nothing is checked or derived, so a null passed in is
 * stored and returned unchanged.
 */
package com.fenmeno.editor.bean;

public class PhotoFrameBeans {
    String DirName;
    String ZipName;
    String Smallpreview;

    public PhotoFrameBeans(String dirName, String zipName, String smallpreview) {
        DirName = dirName;
        ZipName = zipName;
        Smallpreview = smallpreview;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getZipName() {
        return ZipName;
    }

    public void setZipName(String zipName) {
        ZipName = zipName;
    }

    public String getSmallpreview() {
        return Smallpreview;
    }

    public void setSmallpreview(String smallpreview) {
        Smallpreview = smallpreview;
    }
}
