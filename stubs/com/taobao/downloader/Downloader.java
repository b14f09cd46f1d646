package com.taobao.downloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the downloader's Downloader: downloads each item of a request over HTTP(S) into
 * the request's folder, off the caller's thread, checking the MD5 where one is given. Only hosts
 * that the system property {@link Configuration#ALLOWED_HOSTS_PROPERTY} names are fetched; any
 * other url fails with {@link #ERROR_HOST_NOT_ALLOWED}.
 */
public class Downloader {
    public static final int ERROR_BAD_REQUEST = -1;
    public static final int ERROR_HOST_NOT_ALLOWED = -2;
    public static final int ERROR_NETWORK = -3;
    public static final int ERROR_MD5 = -4;
    public static final int ERROR_FILE = -5;
    public static final int ERROR_CANCELED = -6;
    private static final String TAG = "Downloader";

    private static final Downloader INSTANCE = new Downloader();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<Integer, AtomicBoolean> running = new ConcurrentHashMap<>();
    private ExecutorService pool;

    public static Downloader getInstance() {
        return INSTANCE;
    }

    /** Short name of getInstance. */
    public static Downloader b() {
        return INSTANCE;
    }

    /** Short name of download. */
    public int a(DownloadRequest request, DownloadListener listener) {
        return download(request, listener);
    }

    /** Starts the request; returns its id (for cancel), or -1 when it has no file or folder to use. */
    public int download(final DownloadRequest request, final DownloadListener listener) {
        if (request == null || request.items() == null || request.items().isEmpty()) {
            return -1;
        }
        final int id = ids.getAndIncrement();
        final AtomicBoolean canceled = new AtomicBoolean(false);
        running.put(id, canceled);
        Runnable work = () -> {
            try {
                run(request, listener, canceled);
            } finally {
                running.remove(id);
            }
        };
        if (Configuration.threadExecutor != null) {
            Configuration.threadExecutor.execute(work, false);
        } else {
            pool().execute(work);
        }
        return id;
    }

    public void cancel(int id) {
        AtomicBoolean canceled = running.get(id);
        if (canceled != null) {
            canceled.set(true);
        }
    }

    private synchronized ExecutorService pool() {
        if (pool == null) {
            int n = Configuration.g != null ? Math.max(1, Configuration.g.a(null)) : 3;
            pool = Executors.newFixedThreadPool(n);
        }
        return pool;
    }

    private void run(DownloadRequest request, DownloadListener listener, AtomicBoolean canceled) {
        Param param = request.param() == null ? new Param() : request.param();
        List<Item> items = new ArrayList<>(request.items());
        boolean allSuccess = true;
        int done = 0;
        for (Item item : items) {
            String url = item == null ? null : item.url();
            if (listener != null) {
                listener.onDownloadStateChange(url, true);
            }
            String error = null;
            int code = 0;
            File target = null;
            if (canceled.get()) {
                code = ERROR_CANCELED;
                error = "canceled";
            } else if (TextUtils.isEmpty(url)) {
                code = ERROR_BAD_REQUEST;
                error = "no url";
            } else if (!hostAllowed(url)) {
                code = ERROR_HOST_NOT_ALLOWED;
                error = "host not allowed on this machine: " + Uri.parse(url).getHost();
            } else {
                target = targetFile(param, item, url);
                if (target == null) {
                    code = ERROR_FILE;
                    error = "no folder to store the file";
                } else {
                    try {
                        fetch(url, target, item.md5, canceled);
                    } catch (Md5Exception e) {
                        code = ERROR_MD5;
                        error = e.getMessage();
                    } catch (IOException e) {
                        code = canceled.get() ? ERROR_CANCELED : ERROR_NETWORK;
                        error = String.valueOf(e.getMessage());
                    }
                }
            }
            done++;
            if (listener != null) {
                listener.onDownloadStateChange(url, false);
            }
            if (error == null) {
                monitorSuccess(param, url);
                if (listener != null) {
                    listener.onDownloadProgress(done * 100 / items.size());
                    listener.onDownloadFinish(url, target.getAbsolutePath());
                }
            } else {
                allSuccess = false;
                if (Configuration.logDebugEnabled) {
                    Log.w(TAG, "download failed " + url + ": " + error);
                }
                monitorFail(param, url, code, error);
                if (listener != null) {
                    listener.onDownloadError(url, code, error);
                }
            }
        }
        if (listener != null) {
            listener.onFinish(allSuccess);
        }
    }

    /** True where the url is http(s) and its host is one the system property names. */
    public static boolean hostAllowed(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String allowed = System.getProperty(Configuration.ALLOWED_HOSTS_PROPERTY, "");
        for (String h : Arrays.asList(allowed.split(","))) {
            if (!h.trim().isEmpty() && h.trim().equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    private static File targetFile(Param param, Item item, String url) {
        String dir = param.fileStorePath();
        if (TextUtils.isEmpty(dir)) {
            Context context = Configuration.sContext;
            if (context == null) {
                return null;
            }
            dir = new File(context.getCacheDir(), "downloader").getAbsolutePath();
        }
        String name = item.name();
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(url.hashCode());
        }
        return new File(dir, name);
    }

    private static void fetch(String url, File target, String md5, AtomicBoolean canceled) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(target.getPath() + ".download");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        try {
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            MessageDigest digest = md5Digest();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (canceled.get()) {
                        throw new IOException("canceled");
                    }
                    out.write(buf, 0, n);
                    digest.update(buf, 0, n);
                }
            }
            if (!TextUtils.isEmpty(md5)) {
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) {
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                if (!hex.toString().equalsIgnoreCase(md5)) {
                    tmp.delete();
                    throw new Md5Exception("md5 mismatch: " + hex + " != " + md5);
                }
            }
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            conn.disconnect();
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    private static MessageDigest md5Digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void monitorSuccess(Param param, String url) {
        if (Configuration.monitor != null) {
            Configuration.monitor.monitorSuccess("Downloader", String.valueOf(param.bizId()), url);
        }
    }

    private static void monitorFail(Param param, String url, int code, String msg) {
        if (Configuration.monitor != null) {
            Configuration.monitor.monitorFail("Downloader", String.valueOf(param.bizId()), url, String.valueOf(code), msg);
        }
    }

    private static class Md5Exception extends IOException {
        Md5Exception(String msg) {
            super(msg);
        }
    }
}
