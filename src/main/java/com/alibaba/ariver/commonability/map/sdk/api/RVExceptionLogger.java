/*
 * An interface that declares no methods.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface RVExceptionLogger {
}
