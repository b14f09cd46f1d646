/*
 * Field annotation, kept at run time so reflection can read it, carrying a resource id that
 * defaults to 0.
 */
package com.valrinor.sdk.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewHolderBinder {
    int resId() default 0;
}
