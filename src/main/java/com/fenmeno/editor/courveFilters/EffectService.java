/*
 * Lazily creates one shared instance and, on each call, builds a list of curve-filter entries.
 * Each entry pairs a position title with a filter type, a degree of 0 and a raw resource id.
 * Callers get the service through getInst and then call getLocalFilters for a fresh list. The
 * service holds no state apart from the instance itself.
 */
package com.fenmeno.editor.courveFilters;

import com.fenmeno.editor.GPUImageFilterTools;
import com.fenmeno.editor.R;

import java.util.ArrayList;
import java.util.List;

public class EffectService {
    /**
     * Null until the first getInst call, then set once and returned by every later call.
     */
    private static EffectService mInstance;

    /**
     * Private, so instances can only come from getInst.
     */
    private EffectService() {

    }

    /**
     * The first check skips the lock once the instance exists. The second check runs inside the
     * lock on the class object, so two threads that both pass the first check still create only
     * one instance.
     */
    public static EffectService getInst() {
        if (mInstance == null) {
            synchronized (EffectService.class) {
                if (mInstance == null) {
                    mInstance = new EffectService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a new ArrayList on every call, so a caller can reorder or trim its copy without
     * affecting other callers. It holds 46 entries whose titles run "1" to "46" in insertion
     * order, so index i holds title i+1, and every degree is 0.
     */
    public List<FilterEffect> getLocalFilters() {
        List<FilterEffect> beans = new ArrayList<FilterEffect>();

        // The NORMAL entry carries R.raw.afterglow, the same raw id as entry "2", so raw ids are
        // not unique across the list. Looking up an entry by raw id finds two matches for
        // afterglow.
        beans.add(new FilterEffect("1", GPUImageFilterTools.FilterType.NORMAL, 0,R.raw.afterglow));

        // From here on, each ACV_ type is paired with the raw resource of the same suffix. Adding
        // a filter means adding a FilterType constant, a raw file and a line here with the next
        // title number.
        beans.add(new FilterEffect("2", GPUImageFilterTools.FilterType.ACV_afterglow, 0,R.raw.afterglow));
        beans.add(new FilterEffect("3", GPUImageFilterTools.FilterType.ACV_alice_in_wonderland, 0,R.raw.alice_in_wonderland));
        beans.add(new FilterEffect("4", GPUImageFilterTools.FilterType.ACV_ambers, 0,R.raw.ambers));
        beans.add(new FilterEffect("5", GPUImageFilterTools.FilterType.ACV_august_march, 0,R.raw.august_march));
        beans.add(new FilterEffect("6", GPUImageFilterTools.FilterType.ACV_aurora, 0,R.raw.aurora));
        beans.add(new FilterEffect("7", GPUImageFilterTools.FilterType.ACV_blood_orange, 0,R.raw.blood_orange));
        beans.add(new FilterEffect("8", GPUImageFilterTools.FilterType.ACV_blue_poppies, 0,R.raw.blue_poppies));
        beans.add(new FilterEffect("9", GPUImageFilterTools.FilterType.ACV_carousel, 0,R.raw.carousel));
        beans.add(new FilterEffect("10", GPUImageFilterTools.FilterType.ACV_cold_desert, 0,R.raw.cold_desert));
        beans.add(new FilterEffect("11", GPUImageFilterTools.FilterType.ACV_cold_heart, 0,R.raw.cold_heart));
        beans.add(new FilterEffect("12", GPUImageFilterTools.FilterType.ACV_digital_film, 0,R.raw.digital_film));

        beans.add(new FilterEffect("13", GPUImageFilterTools.FilterType.ACV_documentary, 0,R.raw.documentary));
        beans.add(new FilterEffect("14", GPUImageFilterTools.FilterType.ACV_electric, 0,R.raw.electric));
        beans.add(new FilterEffect("15", GPUImageFilterTools.FilterType.ACV_ghosts_in_your_head, 0,R.raw.ghosts_in_your_head));
        beans.add(new FilterEffect("16", GPUImageFilterTools.FilterType.ACV_good_luck_charm, 0,R.raw.good_luck_charm));
        beans.add(new FilterEffect("17", GPUImageFilterTools.FilterType.ACV_green_envy, 0,R.raw.green_envy));
        beans.add(new FilterEffect("18", GPUImageFilterTools.FilterType.ACV_humming_bees, 0,R.raw.humming_bees));
        beans.add(new FilterEffect("19", GPUImageFilterTools.FilterType.ACV_hummingbirds, 0,R.raw.hummingbirds));
        beans.add(new FilterEffect("20", GPUImageFilterTools.FilterType.ACV_kiss_kiss, 0,R.raw.kiss_kiss));
        beans.add(new FilterEffect("21", GPUImageFilterTools.FilterType.ACV_left_hand_blues, 0,R.raw.left_hand_blues));
        beans.add(new FilterEffect("22", GPUImageFilterTools.FilterType.ACV_light_parades, 0,R.raw.light_parades));
        beans.add(new FilterEffect("23", GPUImageFilterTools.FilterType.ACV_lullabye, 0,R.raw.lullabye));

        beans.add(new FilterEffect("24", GPUImageFilterTools.FilterType.ACV_midnight_hour, 0,R.raw.midnight_hour));
        beans.add(new FilterEffect("25", GPUImageFilterTools.FilterType.ACV_moth_wings, 0,R.raw.moth_wings));
        beans.add(new FilterEffect("26", GPUImageFilterTools.FilterType.ACV_old_postcards, 0,R.raw.old_postcards));
        beans.add(new FilterEffect("27", GPUImageFilterTools.FilterType.ACV_old_postcards_ii, 0,R.raw.old_postcards_ii));
        beans.add(new FilterEffect("28", GPUImageFilterTools.FilterType.ACV_peacock_feathers, 0,R.raw.peacock_feathers));
        beans.add(new FilterEffect("29", GPUImageFilterTools.FilterType.ACV_pistol, 0,R.raw.pistol));
        beans.add(new FilterEffect("30", GPUImageFilterTools.FilterType.ACV_ragdoll, 0,R.raw.ragdoll));
        beans.add(new FilterEffect("31", GPUImageFilterTools.FilterType.ACV_rivers_and_rain, 0,R.raw.rivers_and_rain));
        beans.add(new FilterEffect("32", GPUImageFilterTools.FilterType.ACV_rose_thorns_one, 0,R.raw.rose_thorns_one));
        beans.add(new FilterEffect("33", GPUImageFilterTools.FilterType.ACV_rose_thorns_two, 0,R.raw.rose_thorns_two));

        beans.add(new FilterEffect("34", GPUImageFilterTools.FilterType.ACV_set_you_free, 0,R.raw.set_you_free));
        beans.add(new FilterEffect("35", GPUImageFilterTools.FilterType.ACV_snow_white, 0,R.raw.snow_white));
        beans.add(new FilterEffect("36", GPUImageFilterTools.FilterType.ACV_sparks, 0,R.raw.sparks));
        beans.add(new FilterEffect("37", GPUImageFilterTools.FilterType.ACV_toes_in_the_ocean, 0,R.raw.toes_in_the_ocean));
        beans.add(new FilterEffect("38", GPUImageFilterTools.FilterType.ACV_twin_lungs, 0,R.raw.twin_lungs));
        beans.add(new FilterEffect("39", GPUImageFilterTools.FilterType.ACV_tz_curves_s, 0,R.raw.tz_curves_s));
        beans.add(new FilterEffect("40", GPUImageFilterTools.FilterType.ACV_wild_at_heart, 0,R.raw.wild_at_heart));
        beans.add(new FilterEffect("41", GPUImageFilterTools.FilterType.ACV_window_warmth, 0,R.raw.window_warmth));
        beans.add(new FilterEffect("42", GPUImageFilterTools.FilterType.ACV_daisyspell, 0,R.raw.daisyspell));
        beans.add(new FilterEffect("43", GPUImageFilterTools.FilterType.ACV_goldvase, 0,R.raw.goldvase));
        beans.add(new FilterEffect("44", GPUImageFilterTools.FilterType.ACV_lemonpell, 0,R.raw.lemonpell));
        beans.add(new FilterEffect("45", GPUImageFilterTools.FilterType.ACV_oldpoppy, 0,R.raw.oldpoppy));
        beans.add(new FilterEffect("46", GPUImageFilterTools.FilterType.ACV_ivorybow, 0,R.raw.ivorybow));

        // The entries are not sorted, so the order is exactly the order of the add calls above.
        return beans;
    }
}
