/*
 * Checks ReedSolomonEncoder over the QR code field: encode fills the trailing slots of the array
 * with error-correction codewords, and an array that has no data codewords is refused.
 */
package com.alipay.android.phone.wallet.minizxing;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ReedSolomonEncoderTest {

    @Test
    public void theErrorCorrectionOfAVersionOneMCodeIsAppended() {
        // The data codewords of "HELLO WORLD" as a version 1-M QR code, followed by 10 slots.
        int[] codewords = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The second argument is the number of trailing error-correction slots, so the first 16
        // values are treated as data.
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(codewords, 10);
        int[] ec = new int[10];
        // Copies out the ten codewords written after the 16 data values.
        System.arraycopy(codewords, 16, ec, 0, 10);
        assertArrayEquals(new int[]{196, 35, 39, 119, 235, 215, 231, 226, 93, 23}, ec);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aMessageOfErrorCorrectionOnlyIsRefused() {
        // All 4 entries would be error correction, leaving no data, so encode throws
        // IllegalArgumentException.
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(new int[4], 4);
    }
}
