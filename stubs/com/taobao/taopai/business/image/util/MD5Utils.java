package com.taobao.taopai.business.image.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the video SDK's MD5 helper: the lower-case hex MD5 of a string's UTF-8 bytes.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    /** The host's short name of encrypt. */
    public static String a(String text) {
        return encrypt(text);
    }

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
