package com.taobao.taopai.mediafw;

/**
 * Marker port type for consumers; it adds no methods.
 */
public interface ConsumerPort extends MediaPort {
}
