/**
 * Stand-in for the publisher SDK's TagSharePrefence: the tags a user picked before, kept per tag
 * type in the app's shared preferences, the latest pick first and each name once.
 */
package com.taobao.android.publisher.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.tao.Globals;

import java.util.ArrayList;
import java.util.List;

public class TagSharePrefence {
    private static final String PREFS = "publisher_tag_history";
    private static final TagSharePrefence INSTANCE = new TagSharePrefence();

    public static TagSharePrefence getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Globals.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(int type) {
        return "tags_" + type;
    }

    /** The stored tags of a type, latest first; empty when there are none. */
    public synchronized List<TagModel> getAllTag(int type) {
        String json = prefs().getString(key(type), null);
        List<TagModel> tags = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                tags = JSON.parseArray(json, TagModel.class);
            } catch (RuntimeException e) {
                tags = null;
            }
        }
        return tags == null ? new ArrayList<TagModel>() : tags;
    }

    /** Puts a tag first in its type's history, dropping an earlier one of the same name. */
    public synchronized void putTag(TagModel tagModel, int type) {
        if (tagModel == null) {
            return;
        }
        List<TagModel> tags = getAllTag(type);
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(tags.get(i).displayName, tagModel.displayName)) {
                tags.remove(i);
            }
        }
        tags.add(0, tagModel);
        prefs().edit().putString(key(type), JSON.toJSONString(tags)).apply();
    }

    /** Forgets a type's history. */
    public synchronized void clear(int type) {
        prefs().edit().remove(key(type)).apply();
    }
}
