/** Stand-in for the Tangram layout engine's ExposureSupport: the service told when cells are shown. */
package com.tmall.wireless.tangram3.support;

public abstract class ExposureSupport {
}
