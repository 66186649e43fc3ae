/*
 * Holds one Sticker table row: Sticker takes the CategoryName column and Images takes the Images
 * column, the order in which DatabaseAdapter passes them.
 */
package com.fenmeno.editor.bean;

public class StickerBeans {
    String Sticker,Images;

    public StickerBeans(String sticker,String images){
        Sticker = sticker;
        Images = images;
    }

    public String getSticker() {
        return Sticker;
    }

    public void setSticker(String sticker) {
        Sticker = sticker;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
