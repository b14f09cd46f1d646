/*
 * Member-less annotation kept only in source and dropped from compiled class files.
 */
package com.alibaba.triver.basic.city.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TRCTLocateState$State {}
