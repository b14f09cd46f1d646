/*
 * Static helpers: random numbers, sortable version numbers, map conversion, repeated utparam
 * URL-decoding, number parsing with defaults and MD5 hex digests. It also holds shared string
 * constants and a Handler on the main looper. Apart from the shared Random and Handler, the
 * methods keep no state between calls.
 */
package com.taobao.ranger3.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RangerUtils {
    public static final String APM_BIZNAME = "ranger";

    public static final String UT_PARAM = "utparam";
    /**
     * Created when the class loads and bound to the main thread's looper.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    public static final String RANGER_BUCKETS = "ranger_buckets";

    public static final String RANGER_EMPTY = "<RANGER_EMPTY>";
    public static final String RANGER_EXIST = "<RANGER_EXIST>";
    public static final String RANGER_OTHER = "<RANGER_OTHER>";

    /**
     * Yields min up to min + max - 1, since nextInt(max) gives 0 to max - 1; max must be positive
     * or nextInt throws.
     */
    public static int rand(int min, int max) {
        return RANDOM.nextInt(max) + min;
    }

    public static Long versionToLong(String version) {
        Long lv = 0L;
        if (TextUtils.isEmpty(version)) {
            return lv;
        }
        String[] vs = version.split("\\.");
        long v = 0L;
        for (int i = 0, Len = vs.length; i < Len; i++) {
            if (i == 3) {
                v *= 100000;
            } else {
                v *= 1000;
            }
            try {
                v += Long.valueOf(vs[i]);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Three-part versions get an empty fourth slot so they compare on the same scale as
        // four-part ones.
        if (vs.length == 3) {
            v *= 100000;
        }
        return v;
    }

    public static Map<String, String> optMap(Map<?, ?> valueMap) {
        Map<String, String> result = new HashMap<String, String>();
        // Keys go through String.valueOf, so a null key becomes "null"; values go through
        // fastjson's castToString.
        for (Map.Entry e : valueMap.entrySet()) {
            result.put(String.valueOf(e.getKey()), TypeUtils.castToString(e.getValue()));
        }
        return result;
    }

    /**
     * Appends item to the list under key, creating and storing the list on first use; duplicate
     * items are kept.
     */
    public static <K, T> void put(Map<K, List<T>> map, K key, T item) {
        List<T> tList = map.get(key);
        if (tList == null) {
            tList = new ArrayList<T>();
            map.put(key, tList);
        }
        tList.add(item);
    }

    public static String unescapeUtParam(String utParam) {
        try {
            if (!TextUtils.isEmpty(utParam)) {
                String result = utParam;
                // Decodes again while the text still starts escaped: "%257B" becomes "%7B", then
                // "{", and the loop stops.
                while (result.startsWith("%25") || result.startsWith("%7B")) {
                    result = URLDecoder.decode(result, "UTF-8");
                }
                return result;
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            Mtop.monitorException("unescapeUtParam", utParam, e);
        } catch (IllegalArgumentException e) {
            // A malformed escape lands here, and the original input is returned undecoded.
            e.printStackTrace();
        }
        return utParam;
    }

    /**
     * Returns defaultVal for null, empty or unparsable text; parseLong below works the same way.
     */
    public static int parseInt(String str, int defaultVal) {
        if (!TextUtils.isEmpty(str)) {
            try {
                defaultVal = Integer.parseInt(str);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static long parseLong(String str, long defaultVal) {
        if (!TextUtils.isEmpty(str)) {
            try {
                defaultVal = Long.parseLong(str);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public static String getMD5(String plainText){
        String md5Str = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on it.
            md.update(plainText.getBytes());
            byte b[] = md.digest();
            md5Str = geMd5String(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The result is null only when MD5 is unavailable.
        return md5Str;
    }

    private static String geMd5String(byte[] md5) {
        StringBuilder hexValue = new StringBuilder(2 * md5.length);
        for (byte b : md5) {
            // Masking makes the byte unsigned, so -1 becomes 255 and prints "ff". Values below 16
            // get a leading zero, giving exactly two lowercase hex characters per byte.
            int i = (b & 0xFF);
            if (i < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(i));
        }
        return hexValue.toString();
    }
}
