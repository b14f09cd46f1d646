package com.taobao.alivfssdk.cache;

import java.util.List;

/** Stand-in for the storage SDK's IAVFSCache: a key-value store of objects (kept for real, see AVFSDiskCache). */
public interface IAVFSCache extends g {
    Object objectForKey(String key);

    <T> T objectForKey(String key, Class<T> type);

    boolean setObjectForKey(String key, Object value);

    boolean containObjectForKey(String key);

    boolean removeObjectForKey(String key);

    boolean removeAllObject();

    List<String> keySet();

    /** Short name of objectForKey. */
    Object q(String key);

    /** Short name of typed objectForKey. */
    <T> T s(String key, Class<T> type);

    /** Short name of setObjectForKey. */
    boolean j(String key, Object value);

    /** Short name of removeObjectForKey. */
    boolean l(String key);
}
