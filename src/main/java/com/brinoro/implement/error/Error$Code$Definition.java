/*
 * Declares an empty marker annotation whose SOURCE retention means the compiler discards it.
 */
package com.brinoro.implement.error;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Error$Code$Definition {
}
