package com.alibaba.triver.kit.api.preload.annotation;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the mini-app container's mark of the thread kind a preload job runs on (the
 * scheduler stand-in runs every job in the caller's thread).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PreloadThreadType {
    ExecutorType value();
}
