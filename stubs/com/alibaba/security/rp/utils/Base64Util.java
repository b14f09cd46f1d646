/** Stand-in for the identity-verification SDK's Base64Util: decodes a Base64 picture; null for null or malformed input. */
package com.alibaba.security.rp.utils;

import android.util.Base64;

public class Base64Util {
    public static byte[] base64Decode(String content) {
        if (content == null) {
            return null;
        }
        try {
            return Base64.decode(content, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
