/** Stand-in for the wallet SDK's mini zxing Mode: the QR data encodings. */
package com.alipay.android.phone.wallet.minizxing;

public enum Mode {
    NUMERIC, ALPHANUMERIC, BYTE, KANJI
}
