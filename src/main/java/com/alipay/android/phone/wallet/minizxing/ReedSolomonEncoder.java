/*
 * Fills the trailing slots of a codeword array with Reed-Solomon check codewords over a GenericGF
 * field, using generator polynomials that buildGenerator builds on demand and keeps for later
 * calls.
 */
package com.alipay.android.phone.wallet.minizxing;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {
    private final GenericGF field;
    /**
     * Entry d holds the degree-d generator; entry 0 is the constant 1, so the list is never empty.
     */
    private final List<GenericGFPoly> generatorCache;

    public ReedSolomonEncoder(GenericGF field) {
        this.field = field;
        this.generatorCache = new ArrayList<>();
        this.generatorCache.add(new GenericGFPoly(field, new int[]{1}));
    }

    private GenericGFPoly buildGenerator(int degree) {
        if (degree >= this.generatorCache.size()) {
            GenericGFPoly lastGenerator = this.generatorCache.get(this.generatorCache.size() - 1);
            for (int d = this.generatorCache.size(); d <= degree; d++) {
                // Each step multiplies by (x + exp(generatorBase + d - 1)); with generatorBase 0,
                // degree 2 is (x + exp(0))(x + exp(1)).
                lastGenerator = lastGenerator.multiply(new GenericGFPoly(this.field, new int[]{1, this.field.exp((this.field.getGeneratorBase() + d) - 1)}));
                this.generatorCache.add(lastGenerator);
            }
        }
        return this.generatorCache.get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GenericGFPoly generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        // Shifting the data up by ecBytes and dividing by the generator leaves the check codewords
        // in the second element of divide's result.
        int[] ecBytesOut = new GenericGFPoly(this.field, infoCoefficients).multiplyByMonomial(ecBytes, 1).divide(generator)[1].getCoefficients();
        // If that result has fewer than ecBytes coefficients, e.g. 8 for ecBytes 10, the first 2
        // ec slots are zeroed and the 8 follow.
        int padding = ecBytes - ecBytesOut.length;
        for (int i = 0; i < padding; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(ecBytesOut, 0, toEncode, dataBytes + padding, ecBytesOut.length);
    }
}
