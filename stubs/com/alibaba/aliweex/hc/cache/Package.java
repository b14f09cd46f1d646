/** Stand-in for the Weex container's HC cache Package: the model of a combo resource package (its items, each item's resources and combo key) and the cache key of a combo URL. */
package com.alibaba.aliweex.hc.cache;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Vector;

public class Package {
    /** One resource of a package: its path relative to the group and its full path. */
    public static class Info {
        public String relpath;
        public String path;
    }

    /** The combo a package item answers. */
    public static class ComboInfo {
        public String comboMd5;
    }

    /** One package: its combo, its group (the URL part before "??") and its resources. */
    public static class Item {
        public ComboInfo comboInfo = new ComboInfo();
        public Vector<Info> depInfos = new Vector<>();
        public String group;
    }

    /** The lower-case hex MD5 of the URL. */
    public static String getMD5CacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
