/** Stand-in for the identity-verification SDK's PhotoStore: keeps taken photos under numbered handles that the verification page refers to ("0" when a photo can't be kept). */
package com.alibaba.security.rp.utils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoStore {
    private static final PhotoStore INSTANCE = new PhotoStore();

    private final Map<String, String> photos = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    public static PhotoStore getInstance() {
        return INSTANCE;
    }

    /** The handle of the stored photo; "0" when the path names no file. */
    public String put(String path) {
        if (path == null || !new File(path).isFile()) {
            return "0";
        }
        String handle = String.valueOf(next.getAndIncrement());
        photos.put(handle, path);
        return handle;
    }

    public String get(String handle) {
        return handle == null ? null : photos.get(handle);
    }

    /** The address the page uses for a photo. */
    public String getVirtualPath(String handle) {
        return "rpphoto://" + handle;
    }

    /** The MD5 (hex) of a stored photo's file, or null. */
    public String getMd5(String handle) {
        String path = get(handle);
        if (path == null) {
            return null;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
