package com.taobao.taopai.ref;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the video engine's marker: the callee takes over the caller's reference. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface PassRef {
}
