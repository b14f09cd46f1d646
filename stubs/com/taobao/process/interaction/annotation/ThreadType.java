/** Stand-in for the process-interaction library's ThreadType: marks which executor a remote method runs on in the receiving process. */
package com.taobao.process.interaction.annotation;

import com.taobao.process.interaction.utils.executor.ExecutorType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ThreadType {
    ExecutorType value();
}
