package com.taobao.taopai.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the video engine's marker of members that its native code calls. */
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
}
