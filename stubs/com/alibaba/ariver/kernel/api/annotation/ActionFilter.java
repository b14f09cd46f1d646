package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mini-app runtime's @ActionFilter: marks a bridge extension method as a
 * callable action, under the given name or its own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionFilter {
    /** The action's name; empty means the method's name. */
    String value() default "";
}
