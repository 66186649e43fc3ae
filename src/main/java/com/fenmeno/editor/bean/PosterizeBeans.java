/*
 * Holds four string settings, MaskName, Effect, Opacity and GrayScale, with the same names and
 * types as the second group in LenceBeans. With no constructor every field starts null, and
 * because the fields are public the setters are optional.
 */
package com.fenmeno.editor.bean;

public class PosterizeBeans {

    public String MaskName;
    public String Effect;
    public String Opacity;
    public String GrayScale;


    public String getMaskName() {
        return MaskName;
    }

    public void setMaskName(String MaskName) {
        this.MaskName = MaskName;
    }

    public String getEffect() {
        return Effect;
    }

    public void setEffect(String Effect) {
        this.Effect = Effect;
    }

    public String getOpacity() {
        return Opacity;
    }

    public void setOpacity(String Opacity) {
        this.Opacity = Opacity;
    }

    public String getGrayScale() {
        return GrayScale;
    }

    public void setGrayScale(String GrayScale) {
        this.GrayScale = GrayScale;
    }
}
