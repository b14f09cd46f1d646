/** Stand-in for the scan service's engine base (BQCScanEngine): an engine reports what it decodes to its EngineCallback. */
package com.alipay.mobile.bqcscanservice;

public abstract class BQCScanEngine {

    /** Marker for the listener an engine reports to; each engine defines its own methods. */
    public interface EngineCallback {
    }
}
