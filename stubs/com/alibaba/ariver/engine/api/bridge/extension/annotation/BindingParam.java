package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mini-app runtime's @BindingParam: the parameter receives the call's
 * argument under the first of the given names (name, or value) that is present.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingParam {
    String[] name() default {};

    String[] value() default {};
}
