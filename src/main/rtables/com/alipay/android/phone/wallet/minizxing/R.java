package com.alipay.android.phone.wallet.minizxing;

public final class R {
    private R() {
    }
}
