/** Stand-in for the wallet SDK's mixed-mode encoder BitCount: bits a segment takes and the characters left over from its grouping. */
package com.alipay.android.phone.wallet.mixedencoder;

public class BitCount {
    public int bitCount;
    public int rem;

    public BitCount(int bitCount, int rem) {
        this.bitCount = bitCount;
        this.rem = rem;
    }
}
