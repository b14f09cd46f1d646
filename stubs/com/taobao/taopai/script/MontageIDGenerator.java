package com.taobao.taopai.script;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the video engine's montage id source: prefix, underscore and a running number. */
public final class MontageIDGenerator {
    private static final AtomicLong NEXT = new AtomicLong(1);

    private MontageIDGenerator() {
    }

    public static String generateID(Object owner, String prefix) {
        return prefix + "_" + NEXT.getAndIncrement();
    }
}
