/** Stand-in for the WindVane web container's ILog: a plain stand-in with the members its callers use. */
package android.taobao.windvane.util.log;

public interface ILog {
    default void d(String a0, String a1, Throwable a2) { }

    default void d(String a0, String a1) { }

    default void e(String a0, String a1, Throwable a2) { }

    default void e(String a0, String a1) { }

    default void i(String a0, String a1, Throwable a2) { }

    default void i(String a0, String a1) { }

    default boolean isLogLevelEnabled(int a0) { return false; }

    default void v(String a0, String a1, Throwable a2) { }

    default void v(String a0, String a1) { }

    default void w(String a0, String a1, Throwable a2) { }

    default void w(String a0, String a1) { }
}
