package com.alibaba.security.biometrics.auth.processor;

import android.os.Bundle;

/**
 * ClassName: ProcessorCallback
 *
 * Purpose: call back from processor
 *
 */

public interface ProcessorCallback {
    /**
     * onResult
     *
     * Purpose: 方法调用返回
     */
    void onResult(Bundle result);
    
    /**
     * onStatus
     */
    void onStatus(int status);

}
