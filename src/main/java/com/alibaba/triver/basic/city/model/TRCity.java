/*
 * Immutable city entry holding a code, display name and pinyin, and deriving the index letter used
 * to group it in a sorted list.
 */
package com.alibaba.triver.basic.city.model;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * City item of the city list, also used for the hot city and located city entries.
 */

public class TRCity {
    private String code;
    private String name;
    private String pinyin;

    /**
     * The type argument is accepted but never stored; id becomes the code.
     */
    public TRCity(String id, String type, String name, String pinyin) {
        this.code = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the uppercased first letter when the name starts with a Latin letter (for example
     * "beijing" gives "B"), the whole name when it starts with either of the two characters
     * checked below, and "#" otherwise or for a null or empty name.
     */
    public String getSortLetter() {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String firstChar = name.substring(0,1);
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(firstChar);
        if (matcher.matches()) {
            return firstChar.toUpperCase();
        } else if (TextUtils.equals(firstChar, "定") || TextUtils.equals(firstChar, "热")){
            return name;
        } else {
            return "#";
        }
    }
}
