package com.allemex.scancode.widget;

/**
 * What the scan screen looks for; each type names the engine the scan service runs for it.
 */
public enum ScanType {
    SCAN_MA("MA");

    private final String bqcScanType;

    ScanType(String bqcScanType) {
        this.bqcScanType = bqcScanType;
    }

    public String toBqcScanType() {
        return bqcScanType;
    }
}
