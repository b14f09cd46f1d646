/*
 * Declares an empty listener type with no methods for implementers to provide.
 */
package com.alibaba.ariver.commonability.map.api.net;

public interface RVMapInputStreamListener {
}
