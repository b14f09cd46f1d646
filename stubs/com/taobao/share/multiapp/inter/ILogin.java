/** Stand-in for the share SDK's ILogin: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.inter;

public interface ILogin {
    default void a(android.content.BroadcastReceiver a0) { }

    default void b(boolean a0) { }

    default void c(android.content.BroadcastReceiver a0) { }

    default boolean checkSessionValid() { return false; }

    default String getHeadPicLink() { return null; }

    default String getNick() { return null; }

    default String getSid() { return null; }

    default String getUserId() { return null; }

    default void login(boolean a0) { }

    default void registerLoginReceiver(android.content.BroadcastReceiver a0) { }

    default void unregisterLoginReceiver(android.content.BroadcastReceiver a0) { }
}
