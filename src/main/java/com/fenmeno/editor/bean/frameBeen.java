/*
 * Groups five strings, DirName, Frame, Mask1, Mask2 and pri, which the constructor fills together
 * in that order and the setters can change. The getters return exactly what was stored, with no
 * checks, so two swapped constructor arguments go unnoticed.
 */
package com.fenmeno.editor.bean;

public class frameBeen {
    String DirName;
    String Frame;
    String Mask1;
    String Mask2;
    String pri;

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getFrame() {
        return Frame;
    }

    public void setFrame(String frame) {
        Frame = frame;
    }

    public String getMask1() {
        return Mask1;
    }

    public void setMask1(String mask1) {
        Mask1 = mask1;
    }

    public String getMask2() {
        return Mask2;
    }

    public void setMask2(String mask2) {
        Mask2 = mask2;
    }

    public String getPri() {
        return pri;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public frameBeen(String DirName, String Frame, String Mask1, String Mask2, String pri) {
        this.DirName = DirName;
        this.Frame = Frame;
        this.Mask1 = Mask1;
        this.Mask2 = Mask2;
        this.pri = pri;
    }
}
