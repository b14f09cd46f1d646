package com.valrinor.talvario.helpers.cache;

/**
 * Caches the catalog: product details as JSON and downloaded 3D model files, in "catalog".
 */
public class DiskLruCacheCatalog extends DiskLruCacheBase {

    @Override
    public String getCacheDir() {
        return "catalog";
    }
}
