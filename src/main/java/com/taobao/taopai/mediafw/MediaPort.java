/*
 * Marker type for every port; it declares no methods.
 */
package com.taobao.taopai.mediafw;

public interface MediaPort {
}
