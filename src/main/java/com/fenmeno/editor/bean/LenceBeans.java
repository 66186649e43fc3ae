/*
 * Holds seven string settings in two groups: Lens, LensEffect and LensOpacity, and then MaskName,
 * Effect, Opacity and GrayScale, the same four fields PosterizeBeans has. There is no constructor,
 * so every field starts null and is filled either through its setter or directly, since the fields
 * are public.
 */
package com.fenmeno.editor.bean;

public class LenceBeans {
    public String Lens;
    public String LensEffect;
    public String LensOpacity;

    /**
     * The second group begins here; it does not depend on the Lens fields and can be set without
     * them.
     */
    public String MaskName;
    public String Effect;
    public String Opacity;
    public String GrayScale;


    public String getLens() {
        return Lens;
    }

    public void setLens(String Lens) {
        this.Lens = Lens;
    }

    public String getLensEffect() {
        return LensEffect;
    }

    public void setLensEffect(String LensEffect) {
        this.LensEffect = LensEffect;
    }

    public String getLensOpacity() {
        return LensOpacity;
    }

    public void setLensOpacity(String LensOpacity) {
        this.LensOpacity = LensOpacity;
    }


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
