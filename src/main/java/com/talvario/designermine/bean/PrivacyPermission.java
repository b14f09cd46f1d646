/*
 * Describes one row of the privacy list: permission keys, display text, a row type that picks the
 * layout and a subtype that picks the toggle's setting.
 */
package com.talvario.designermine.bean;

import java.util.Arrays;

public class PrivacyPermission {
    public static final int TYPE_PERMISSION = 1;
    public static final int TYPE_SWITCHBTN = 2;

    public static final int SUBTYPE_RECOMMEND = 1;
    public static final int SUBTYPE_TAOBAO_ITEM = 2;

    public String[] keys;
    /**
     * The three-argument constructor keeps these defaults, producing a TYPE_PERMISSION row with
     * subtype SUBTYPE_RECOMMEND.
     */
    public int type = TYPE_PERMISSION;
    public int subtype = SUBTYPE_RECOMMEND;
    public CharSequence title;
    public CharSequence description;
    public PrivacyPermission(String[] keys, CharSequence title, CharSequence description) {
        this.keys = keys;
        this.title = title;
        this.description = description;
    }

    public PrivacyPermission(String[] keys, CharSequence title, CharSequence description, int type, int subtype) {
        this.keys = keys;
        this.title = title;
        this.description = description;
        this.type = type;
        this.subtype = subtype;
    }


    /**
     * Compares keys by array content and title, description and type with their own equals;
     * subtype is not compared, so items differing only in subtype are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PrivacyPermission.class != o.getClass()) {
            return false;
        }
        PrivacyPermission that = (PrivacyPermission) o;
        if (!Arrays.equals(keys, that.keys)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, keeping the two consistent; for example, null keys,
        // title and description with type 1 give 31*(31*0+0)+1 = 1.
        int result = Arrays.hashCode(keys);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
