package com.taobao.alivfssdk.cache;

/** Stand-in for the storage SDK's module cache base under its short name: b() is the module's file cache (see AVFSCache). */
public abstract class b {
    public abstract g b();
}
