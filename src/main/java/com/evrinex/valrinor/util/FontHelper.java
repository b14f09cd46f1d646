/*
 * Loads typefaces from the app's assets on demand and keeps each one in a map keyed by Font, so
 * later requests for the same Font get the same Typeface object. The one FontHelper is reached
 * through getInstance.
 */
package com.evrinex.valrinor.util;

import android.graphics.Typeface;

import androidx.collection.ArrayMap;

import com.evrinex.valrinor.ValriNorApplication;

import java.util.Map;

/**
 *Get font
 *
 */
public class FontHelper {

    public Map<Font, Typeface> fontTypefaceMap = new ArrayMap<>();

    private FontHelper() {

    }

    /**
     * Define font
     */
    public enum Font {
        /**
         * Each constant pairs an asset path with an integer index, which mapIntToValue uses to
         * turn a stored int back into a constant.
         */
        ICONS("fonts/font-icons/homestylermainicons.ttf",0),
        CATALOG("fonts/font-icons/catalog.ttf",1),
        DEFAULT("fonts/default/regular.otf", 2),
        DEFAULT_BOLD("fonts/default/bold.otf", 3);

        public String mResId;
        public int mAttributeIndex;

        Font(String id, int index){
            this.mResId = id;
            this.mAttributeIndex = index;
        }

        /**
         * Scans the constants in order; for example 2 gives DEFAULT, and an index with no match
         * gives null.
         */
        public static Font mapIntToValue(final int id){
            for (Font value : Font.values()) {
                if(value.mAttributeIndex == id){
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Static internal class
     */
    public static class InstanceHolder{
        public static final FontHelper INSTANCE = new FontHelper();
    }

    /**
     * Get singleton instance
     * @return instance
     */
    public static FontHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Get font by enum id
     * @param id font id
     * @return Typeface
     */
    public Typeface getFont(Font id){
        // On a miss the typeface is created from assets and stored, so a later call for the same
        // id is served from the map.
        Typeface result = fontTypefaceMap.get(id);
        if(result == null){
            result = Typeface.createFromAsset(ValriNorApplication.getApp().getAssets(),id.mResId);
            fontTypefaceMap.put(id,result);
        }
        return result;
    }
}
