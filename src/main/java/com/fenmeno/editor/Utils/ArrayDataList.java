package com.fenmeno.editor.Utils;

import com.fenmeno.editor.R;
import com.fenmeno.editor.bean.Data_Model;

import java.util.ArrayList;

/**
 * The drawables the editors show, in list order. Lists that are indexed together keep the same
 * order: waterp and arrayListdata, colorp and arrayListcolor, arrayList and the def.json masks,
 * arrayListLance and arrayListgrad and the def1.json entries, each preview array and its image.
 */
public class ArrayDataList {
    public static int[] waterp = {R.drawable.t8, R.drawable.water2, R.drawable.water3};
    public static int[] colorp = {R.drawable.color1, R.drawable.color2, R.drawable.color3};
    public static ArrayList<Data_Model> arrayListdata = toList(waterp);
    public static ArrayList<Data_Model> arrayListcolor = toList(colorp);

    public static ArrayList<Data_Model> arrayList = toList(new int[]{R.drawable.mask1, R.drawable.mask2, R.drawable.mask3});
    public static ArrayList<Data_Model> arrayListLance = toList(new int[]{R.drawable.lens1, R.drawable.lens2});
    public static ArrayList<Data_Model> arrayListgrad = toList(new int[]{R.drawable.mask1, R.drawable.mask3});

    public static int[] getIes = {R.drawable.ies1, R.drawable.ies2, R.drawable.ies3};
    public static int[] getColor = colorp;
    public static int[] getIesPrev = getIes;
    public static int[] getColorPrev = colorp;

    private static ArrayList<Data_Model> toList(int[] images) {
        ArrayList<Data_Model> list = new ArrayList<>();
        for (int image : images) {
            list.add(new Data_Model(image));
        }
        return list;
    }
}
