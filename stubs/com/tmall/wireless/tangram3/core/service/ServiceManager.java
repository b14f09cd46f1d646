/** Stand-in for the Tangram layout engine's ServiceManager: hands out the services registered by type. */
package com.tmall.wireless.tangram3.core.service;

public interface ServiceManager {
    <T> T getService(Class<T> type);
}
