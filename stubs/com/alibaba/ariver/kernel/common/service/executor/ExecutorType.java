package com.alibaba.ariver.kernel.common.service.executor;

/**
 * Stand-in for the mini-app runtime's executor kinds: which thread an action runs on.
 */
public enum ExecutorType {
    UI, NORMAL, URGENT, URGENT_DISPLAY, NETWORK, SYNC, IDLE, IO, WORKER
}
