package com.allemex.scancode.camera;

import android.content.Context;

import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;

/**
 * Makes the scan service the scan screen drives; one per screen.
 */
public class MPaasScanServiceFactory {

    public static MPaasScanService create(Context context) {
        return new MPaasScanServiceImpl();
    }
}
