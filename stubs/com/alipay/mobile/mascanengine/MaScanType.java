/** Stand-in for the code-scan engine's code kinds (MaScanType). */
package com.alipay.mobile.mascanengine;

public enum MaScanType {
    PRODUCT, MEDICINE, EXPRESS, QR, TB_ANTI_FAKE, DM, PDF417
}
