package com.alibaba.ariver.app;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the mini-app runtime's node ids: each call gives a new id, counting up.
 */
public class NodeInstance {

    private static final AtomicLong sNextId = new AtomicLong(1000000L);

    public static long generateNodeId() {
        return sNextId.getAndIncrement();
    }
}
