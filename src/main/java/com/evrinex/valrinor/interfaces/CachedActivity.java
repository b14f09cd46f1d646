package com.evrinex.valrinor.interfaces;

/**
 * An activity told each time an image it asked for has been downloaded into the cache.
 */
public interface CachedActivity {

    void lastCacheItemDownloaded(String url);
}
