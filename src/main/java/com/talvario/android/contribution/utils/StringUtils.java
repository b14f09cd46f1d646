/*
 * String helpers: join concatenates items with a separator, and equalsSafe compares two sequences
 * with null treated as empty.
 */
package com.talvario.android.contribution.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 连接符链接成字符串
     * @param join separator
     * @param objs Iterable
     */
    public static String join(String join, Iterable objs) {
        StringBuilder builder = new StringBuilder();
        for (Object o : objs) {
            builder.append(o.toString());
            builder.append(join);
        }
        if (builder.length() > 0) {
            // Strips the separator added after the last item. For example, [a, b] with "," builds
            // "a,b," and then becomes "a,b". An empty iterable skips this step and yields "".
            builder.replace(builder.length() - join.length(), builder.length(), "");
        }
        return builder.toString();
    }

    public static boolean equalsSafe(CharSequence a, CharSequence b){
        if (a == null) {
            // Makes null and "" compare equal.
            a = "";
        }
        if (b == null) {
            b = "";
        }
        return TextUtils.equals(a, b);
    }

}
