/*
 * Marks a type with a marker annotation kept in class files but not visible at runtime.
 */
package com.taobao.android.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target({ ElementType.TYPE })
public @interface ComponentInit {
}
