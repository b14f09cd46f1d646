/** Stand-in for the barcode engine's code kinds (ma): which kind of code a result was read from. */
package com.taobao.ma.common.result;

public enum MaType {
    PRODUCT, EXPRESS, QR, DM, GEN3, TB_4G, MEDICINE, TB_ANTI_FAKE
}
