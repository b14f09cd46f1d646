/** Stand-in for the wallet SDK's mini zxing DrawCoreTypes: how a code drawable paints its modules (shapes or one bitmap). */
package com.alipay.android.phone.wallet.minizxing;

public enum DrawCoreTypes {
    DrawCoreType_Drawable, DrawCoreType_Bitmap
}
