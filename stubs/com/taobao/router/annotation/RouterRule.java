/**
 * Stand-in for the router library's RouterRule: marks a page with the route paths that reach it.
 */
package com.taobao.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterRule {
    String[] value();
}
