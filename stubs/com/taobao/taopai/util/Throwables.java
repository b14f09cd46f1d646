package com.taobao.taopai.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stand-in for the video SDK's Throwables: an error's stack trace as text. */
public class Throwables {
    private Throwables() {
    }

    public static String toString(Throwable t) {
        if (t == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
