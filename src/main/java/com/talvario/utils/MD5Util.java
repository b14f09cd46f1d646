/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex; getMD5 makes the
 * same call.
 */
package com.talvario.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits; null in, null out.
 */
public class MD5Util {

    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. The masks drop sign extension, so
                // byte -1 becomes ff.
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5(String content) {
        return md5(content);
    }
}
