package com.evrinex.valrinor.interfaces;

/**
 * Told the error code of a failed server request.
 */
public interface OnErrorListener {

    void onError(String errorCode);
}
