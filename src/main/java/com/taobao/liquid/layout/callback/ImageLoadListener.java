/*
 * Empty type passed along to section background image loading.
 */
package com.taobao.liquid.layout.callback;

public interface ImageLoadListener {
}
