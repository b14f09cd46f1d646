package com.alibaba.ariver.kernel.common.service.executor;

import java.util.concurrent.Executor;

/**
 * Stand-in for the mini-app runtime's executor service: the executor of each kind of thread.
 */
public interface RVExecutorService {

    Executor getExecutor(ExecutorType type);
}
