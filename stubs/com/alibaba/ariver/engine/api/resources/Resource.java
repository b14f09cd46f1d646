package com.alibaba.ariver.engine.api.resources;

/**
 * Stand-in for the mini-app runtime's loaded resource: its bytes.
 */
public interface Resource {

    byte[] getBytes();

    /** The resource's bytes as a stream (null when it has none). */
    default java.io.InputStream getStream() {
        byte[] bytes = getBytes();
        return bytes == null ? null : new java.io.ByteArrayInputStream(bytes);
    }
}
