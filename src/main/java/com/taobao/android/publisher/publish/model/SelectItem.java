/*
 * A serializable entry for a selectable list, holding a type (space by default, or emotion), a
 * numeric id, a display name, image URLs and code and tag identifiers.
 */
package com.taobao.android.publisher.publish.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectItem implements Serializable {

    public int type = TYPE_SPACE;

    public static final int TYPE_SPACE = 0;
    public static final int TYPE_EMOTION = 1;

    public long id = 0;
    public String name;
    public String imageUrl;
    public String smallImageUrl;
    public String code;
    public String tagId;

    public SelectItem() {

    }

    public SelectItem(int type, long id, String name, String imageUrl) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    /**
     * An item counts as empty when neither code nor tagId is set; a null or zero-length string
     * counts as unset.
     */
    public boolean isEmptyItem() {
        return TextUtils.isEmpty(code) && TextUtils.isEmpty(tagId);
    }
}
