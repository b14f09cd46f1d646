/** Stand-in for the Phenix image library's Phenix: the entry to image loading (Phenix.instance().load(url)...), done by Glide. */
package com.taobao.phenix.intf;

import android.content.Context;

public class Phenix {
    private static final Phenix INSTANCE = new Phenix();
    private Context context;

    public static Phenix instance() {
        return INSTANCE;
    }

    /** instance */
    public static Phenix v() {
        return INSTANCE;
    }

    public Phenix with(Context context) {
        if (context != null) this.context = context.getApplicationContext();
        return this;
    }

    /** with */
    public Phenix H(Context context) {
        return with(context);
    }

    public Context applicationContext() {
        return context;
    }

    private com.taobao.phenix.cache.CacheKeyInspector cacheKeyInspector;

    public void setCacheKeyInspector(com.taobao.phenix.cache.CacheKeyInspector inspector) {
        this.cacheKeyInspector = inspector;
    }

    public com.taobao.phenix.cache.CacheKeyInspector getCacheKeyInspector() {
        return cacheKeyInspector;
    }

    public PhenixCreator load(String url) {
        return new PhenixCreator(this, url);
    }

    /** load */
    public PhenixCreator y(String url) {
        return load(url);
    }

    public PhenixCreator load(String module, String url) {
        return load(url);
    }

    public void build() {
    }

    /** build */
    public void j() {
        build();
    }

    /** The loader's executor (here Glide does the loading). */
    public Object h() {
        return this;
    }

    private final com.taobao.phenix.builder.BytesPoolBuilder bytesPoolBuilder = new com.taobao.phenix.builder.BytesPoolBuilder();

    /** The builder of the byte-array pool that the decoders share. */
    public com.taobao.phenix.builder.BytesPoolBuilder bytesPoolBuilder() {
        return bytesPoolBuilder;
    }
}
