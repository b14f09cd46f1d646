/** Stand-in for the on-device AI SDK's DAIUserAdapter: the host's account and device ids as the SDK reads them. */
package com.tmall.android.dai.adapter;

public interface DAIUserAdapter {
    String getUserId();

    String getUtdid();

    String getTtid();
}
