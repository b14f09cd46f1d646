package com.alibaba.triver.kit.api.preload.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the mini-app container's mark of a preload job that runs after the framework
 * package is loaded.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RunningAfterAppxJob {
    boolean value();
}
