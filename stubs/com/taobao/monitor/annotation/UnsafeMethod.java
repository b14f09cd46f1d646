package com.taobao.monitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for the page-load monitor's UnsafeMethod: marks a method that may throw into its caller. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface UnsafeMethod {
}
