package com.taobao.process.interaction.utils.executor;

import com.taobao.process.interaction.annotation.DefaultImpl;
import com.taobao.process.interaction.common.Proxiable;

import java.util.concurrent.Executor;

/**
 * 线程池框架接口
 */
@DefaultImpl(value = "com.taobao.process.interaction.utils.executor.ExecutorImpl")
public interface RVExecutorService extends Proxiable {

    /**
     * 根据类型获取 Executor
     */
    Executor getExecutor(ExecutorType type);

}
