/*
 * Registers a TRScanResultProcessor with the scan processor center, and installs a new
 * TriverNavHookerNew into Nav with the value 3.
 */
package com.talvario.designerwindmill;

import com.allemex.scancode.ScanResultProcessorCenter;
import com.talvario.designerwindmill.scan.TRScanResultProcessor;
import com.taobao.android.nav.Nav;

public class TriverNavInit {

    public static void init() {
        ScanResultProcessorCenter.getInstance().addProcessor(new TRScanResultProcessor());

        Nav.p(new TriverNavHookerNew(), 3);
    }
}
