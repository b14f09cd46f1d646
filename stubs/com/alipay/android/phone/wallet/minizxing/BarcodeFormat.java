/** Stand-in for the wallet SDK's mini zxing BarcodeFormat: the kinds of code CodeBuilder draws. */
package com.alipay.android.phone.wallet.minizxing;

public enum BarcodeFormat {
    QR_CODE
}
