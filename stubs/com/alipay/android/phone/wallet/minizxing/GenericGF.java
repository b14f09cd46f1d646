/** Stand-in for the wallet SDK's mini zxing GenericGF: arithmetic in a Galois field GF(size) built from a primitive polynomial, with exp/log tables. */
package com.alipay.android.phone.wallet.minizxing;

public final class GenericGF {
    /** The field QR codes use: x^8 + x^4 + x^3 + x^2 + 1, generator base 0. */
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(0x011D, 256, 0);

    private final int[] expTable;
    private final int[] logTable;
    private final int size;
    private final int generatorBase;

    public GenericGF(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    /** Addition and subtraction are the same in GF(2^n). */
    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    public int exp(int a) {
        return expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }
}
