package com.taobao.downloader.request;

/**
 * Stand-in for the downloader's Item: one file to download. Callers set either the named fields
 * or their short names (a = url, d = name); the named one wins.
 */
public class Item {
    public String url;
    public String a;
    public String name;
    public String d;
    public String md5;
    public long size;

    public String url() {
        return url != null ? url : a;
    }

    public String name() {
        return name != null ? name : d;
    }
}
