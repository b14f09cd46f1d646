/*
 * Base ICache whose get, remove and put each ignore a null key and otherwise pass the key to
 * remoteCache, which is not set in this class.
 */
package com.talvario.cache;

import com.taobao.alivfssdk.cache.AVFSCache;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.IAVFSCache;

public abstract class BaseCache implements ICache {

  protected AVFSCache designerCache;
  protected IAVFSCache remoteCache;

  public BaseCache() {
    designerCache = AVFSCacheManager.d().a("designer");
  }

  @Override
  public <T> T get(String key) {
    if (key == null) {
      return null;
    }

    Object ret = remoteCache.q(key);

    if (ret == null) {
      return null;
    }

    // Unchecked cast: a mismatched T surfaces as a ClassCastException where the caller assigns the
    // result.
    return (T) ret;
  }

  @Override
  public void remove(String key) {
    if (key != null) {
      remoteCache.l(key);
    }
  }

  @Override
  public <T> void put(String key, T value) {
    if (key != null) {
      remoteCache.j(key, value);
    }
  }
}
