/** Stand-in for the scan service's camera parameter holder (BQCCameraParam): the engine kinds a scan can use. */
package com.alipay.mobile.bqcscanservice;

public class BQCCameraParam {

    public enum MaEngineType {
        DEFAULT,
        ALL
    }
}
