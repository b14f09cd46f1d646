package com.valrinor.common.data;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks on strings, lists and beans: empty, length, equality, item at an index,
 * number from text.
 */
public class DataAPI {

    /** True for null, "" and empty collections or maps. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }

    /** The list's size; 0 for null. */
    public static int getLength(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /** Equal text, where two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getBean(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** The whole number that text holds, or 0 when it holds none. */
    public static int getInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
