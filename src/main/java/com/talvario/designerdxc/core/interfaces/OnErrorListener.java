/*
 * Callback contract that reports an error as an int code.
 */
package com.talvario.designerdxc.core.interfaces;

public interface OnErrorListener {
    void onErrorCode(int errorCode);
}
