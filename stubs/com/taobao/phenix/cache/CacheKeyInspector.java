/** Stand-in for the Phenix image library's CacheKeyInspector: a plain stand-in with the members its callers use. */
package com.taobao.phenix.cache;

public class CacheKeyInspector {
    public int inspectDiskCacheCatalog(String a0, int a1) { return 0; }

    public String inspectDiskCacheKey(String a0, String a1) { return null; }

    public String inspectMemoryCacheKey(String a0, String a1) { return null; }
}
