package com.taobao.taopai.logging;

/** Stand-in for the video engine's logging sink interface: where {@link Log} sends each line. */
public interface Logger {
    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
