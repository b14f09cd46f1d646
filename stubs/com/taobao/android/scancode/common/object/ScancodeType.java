package com.taobao.android.scancode.common.object;

/**
 * Stand-in for the scan component's result kinds, as sent back to the page that asked for a
 * scan.
 */
public enum ScancodeType {
    PRODUCT, MEDICINE, EXPRESS, QR, ANTI_FAKE, DM, PDF417, OBJECT
}
