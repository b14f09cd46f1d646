/** Stand-in for the wallet SDK's mixed-mode encoder Segment: a run of the input [start, end) coded in one mode. */
package com.alipay.android.phone.wallet.mixedencoder;

import com.alipay.android.phone.wallet.minizxing.Mode;

public class Segment {
    public int start;
    public int end;
    public Mode mode;

    public Segment(int start, int end, Mode mode) {
        this.start = start;
        this.end = end;
        this.mode = mode;
    }
}
