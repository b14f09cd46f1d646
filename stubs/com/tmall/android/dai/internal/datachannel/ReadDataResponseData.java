/** Stand-in for the on-device AI SDK's ReadDataResponseData: the data-channel answer's rows and how long (ms) it may be cached. */
package com.tmall.android.dai.internal.datachannel;

import java.util.List;

public class ReadDataResponseData {
    public long expiresIn;
    public List<String> result;

    @Override
    public String toString() {
        return "ReadDataResponseData{expiresIn=" + expiresIn + ", result=" + result + "}";
    }
}
