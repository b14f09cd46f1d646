/** Stand-in for the scan service's error report (BQCScanError): a type and a message. */
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {
    public final int type;
    public final String msg;

    public BQCScanError(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
