package com.taobao.alivfssdk.cache;

/** Stand-in for the storage SDK's key-value cache interface under its short name: b = read, a = write, c = remove (see IAVFSCache). */
public interface g {
    Object b(String key);

    boolean a(String key, Object value);

    boolean c(String key);
}
