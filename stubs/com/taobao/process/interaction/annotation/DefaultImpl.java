/**
 * Stand-in for the process-interaction library's DefaultImpl: names the class that PRProxy builds
 * for an interface nobody set.
 */
package com.taobao.process.interaction.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DefaultImpl {
    String value();
}
