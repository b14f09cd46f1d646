/** Stand-in for the share SDK's IAppEnv: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.inter;

public interface IAppEnv {
    default void a(android.app.Application a0) { }

    default String b() { return null; }

    default void c(String a0) { }

    default android.app.Application getApplication() { return null; }

    default String getCacheTaopassword() { return null; }

    default String getTTID() { return null; }

    default android.app.Activity getTopActivity() { return null; }

    default void onApplicationCreate(android.app.Application a0) { }

    default void putCacheTaopassword(String a0) { }
}
