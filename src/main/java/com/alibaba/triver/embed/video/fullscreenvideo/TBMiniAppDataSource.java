/*
 * Holds an ordered map of playback URLs along with a current index, a loop flag and free-form
 * extras; keys and values are looked up by position in insertion order.
 */
package com.alibaba.triver.embed.video.fullscreenvideo;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TBMiniAppDataSource {
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";
    public LinkedHashMap urlMap = new LinkedHashMap();
    public HashMap extras = new HashMap();
    public boolean looping = false;
    public int currentIndex;

    public TBMiniAppDataSource(String url, String title) {
        // The literal equals URL_KEY_DEFAULT, so the single URL sits at position 0 and is the
        // current entry.
        this.urlMap.put("URL_KEY_DEFAULT", url);
        this.currentIndex = 0;
    }

    public TBMiniAppDataSource(String url, String title, boolean looping) {
        this.urlMap.put("URL_KEY_DEFAULT", url);
        this.currentIndex = 0;
        this.looping = looping;
    }

    public boolean containsSource(Object obj) {
        // Matches against stored URLs, not keys; null always gives false.
        return obj != null && this.urlMap.containsValue(obj);
    }

    public Object getCurrentKey() {
        return getKeyAt(this.currentIndex);
    }

    public Object getCurrentValue() {
        return getValueAt(this.currentIndex);
    }

    public String getKeyAt(int i) {
        // Walks keys in insertion order; an index that is negative or past the end returns null.
        int i2 = 0;
        for (Object obj : this.urlMap.keySet()) {
            if (i2 == i) {
                return obj.toString();
            }
            i2++;
        }
        return null;
    }

    public Object getValueAt(int i) {
        int i2 = 0;
        // Same positional walk as getKeyAt, so each lookup is linear in the map size.
        for (Object obj : this.urlMap.keySet()) {
            if (i2 == i) {
                return this.urlMap.get(obj);
            }
            i2++;
        }
        return null;
    }
}
