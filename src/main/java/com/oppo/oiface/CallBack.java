/*
 * Callback interface that receives one string result through onResult.
 */
package com.oppo.oiface;

public interface CallBack {
    void onResult(String result);
}
