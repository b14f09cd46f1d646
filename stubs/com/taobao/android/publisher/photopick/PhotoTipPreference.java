/**
 * Stand-in for the publisher SDK's PhotoTipPreference: whether the post screen's cover tip is
 * still to be shown (yes until it has been dismissed once), kept in the app's preferences.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.tao.Globals;

public class PhotoTipPreference {
    private static final String FILE = "publisher_photo_tip";
    private static final String KEY_COVER_TIPS = "show_cover_tips";
    private static final PhotoTipPreference INSTANCE = new PhotoTipPreference();

    private boolean showCoverTips = true;

    public static PhotoTipPreference getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = Globals.getApplication();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean getIsShowCoverTips() {
        SharedPreferences prefs = prefs();
        return prefs == null ? showCoverTips : prefs.getBoolean(KEY_COVER_TIPS, true);
    }

    public void saveIsShowCoverTips(boolean show) {
        showCoverTips = show;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_COVER_TIPS, show).apply();
        }
    }
    private static final String KEY_PICK_TIPS = "show_pick_tips";

    public void saveIsShowPickTips(boolean show) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_PICK_TIPS, show).apply();
        }
    }
}
