/*
 * Caches one icon font Typeface loaded from app assets and shares it among views: refer records
 * each view weakly, and unRefer clears the cache once none remain.
 */
package com.taobao.uikit.extend.utils;

import android.graphics.Typeface;
import android.view.View;

import java.util.WeakHashMap;

public class IconFontUtils {

    private static Typeface sIconfont;
    private static WeakHashMap<View,Void> sReference = new WeakHashMap<>();

    public static Typeface refer(View view) {
        // A failed load leaves the font null, so null is returned and the next refer tries loading
        // again.
        if (sIconfont == null) {
            try {
                sIconfont = Typeface.createFromAsset(view.getContext().getApplicationContext().getAssets(), "uik_iconfont.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sReference.put(view, null);
        return sIconfont;
    }

    public static void unRefer(View view) {
        sReference.remove(view);
        if (sReference.size() == 0) {
            sIconfont = null;
        }
    }

}
