package tb;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.homeai.AppGlobals;
import com.taobao.scancode.bean.ScanItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved scans, kept in the app's preferences as a JSON list of {type, link, time}; read and
 * cleared off the main thread by the history screen.
 */
public class ScanHistoryStore {

    static final String PREFS = "scan_history";
    static final String KEY_ITEMS = "items";

    /** Every saved scan, newest first; an empty list when none are saved or the saved list is unreadable. */
    public static synchronized List<ScanItem> loadAll() {
        List<ScanItem> items = new ArrayList<ScanItem>();
        String saved = prefs().getString(KEY_ITEMS, null);
        if (saved == null) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null || !item.has("link")) {
                    continue;
                }
                items.add(new ScanItem(item.optInt("type"), item.optString("link"), item.optLong("time")));
            }
        } catch (JSONException e) {
            return items;
        }
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return items;
    }

    /** Forgets every saved scan. */
    public static synchronized void clear() {
        prefs().edit().remove(KEY_ITEMS).commit();
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
