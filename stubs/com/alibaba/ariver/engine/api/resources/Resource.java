package com.alibaba.ariver.engine.api.resources;

/**
 * Stand-in for the mini-app runtime's loaded resource: its bytes.
 */
public interface Resource {

    byte[] getBytes();
}
