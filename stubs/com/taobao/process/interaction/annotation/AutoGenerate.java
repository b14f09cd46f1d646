/**
 * Stand-in for the process-interaction library's AutoGenerate: marks an interface whose
 * cross-process proxy the library's build step generates.
 */
package com.taobao.process.interaction.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoGenerate {
}
