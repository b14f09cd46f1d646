/** Stand-in for the on-device AI SDK's DAICallback: the answer of an asynchronous SDK call (a run, a data-channel write). */
package com.tmall.android.dai;

public interface DAICallback {
    void onSuccess(Object... result);

    void onError(DAIError error);
}
