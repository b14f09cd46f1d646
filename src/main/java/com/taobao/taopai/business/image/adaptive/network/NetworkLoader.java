/*
 * Marker interface with no methods; MtopNetworkLoader implements it.
 */
package com.taobao.taopai.business.image.adaptive.network;

public interface NetworkLoader {
}
