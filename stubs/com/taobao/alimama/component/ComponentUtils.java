/**
 * Stand-in for the ad SDK's ComponentUtils: size conversions of the ad components (design sizes
 * given for a 750 px wide design, scaled to the target width; dp to px) and the hash of a URL.
 */
package com.taobao.alimama.component;

import java.security.MessageDigest;

public class ComponentUtils {
    private static final int DESIGN_WIDTH = 750;

    /** The design size scaled to the target width; a target width below 1 leaves it unscaled. */
    public static int scaleSize(int size, int targetWidth) {
        if (targetWidth <= 0) {
            return size;
        }
        return Math.round(size * (float) targetWidth / DESIGN_WIDTH);
    }

    public static int dpToPx(int dp, float scale) {
        return (int) (dp * scale + 0.5f);
    }

    /** Hex MD5 of the URL; "" for null. */
    public static String hashUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
