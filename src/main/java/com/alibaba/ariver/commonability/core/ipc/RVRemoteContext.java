/*
 * Process-wide singleton holding shared remote-call state: a concurrent map from long token to
 * RemoteCallback, consumed by RVClientMsgHandler, plus an atomic flag and an atomic counter.
 */
package com.alibaba.ariver.commonability.core.ipc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class RVRemoteContext {

    public static final RVRemoteContext INSTANCE = new RVRemoteContext();

    public final AtomicBoolean initialized = new AtomicBoolean();

    public final Map<Long, RemoteCallback> callbacks = new ConcurrentHashMap<Long, RemoteCallback>();

    public final AtomicLong tokenCounter = new AtomicLong();

    private RVRemoteContext() {

    }

}
