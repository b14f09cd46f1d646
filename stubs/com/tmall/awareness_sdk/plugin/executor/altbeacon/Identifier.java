/** Stand-in for the bundled beacon library's Identifier: one identifier field of a beacon; 16 bytes read as a UUID, 1 to 4 bytes as a number, others as hex. */
package com.tmall.awareness_sdk.plugin.executor.altbeacon;

public class Identifier {
    private final byte[] value;

    public Identifier(byte[] value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xff));
        }
        if (value.length == 16) {
            return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                    + hex.substring(16, 20) + "-" + hex.substring(20);
        }
        if (value.length <= 4) {
            long number = 0;
            for (byte b : value) {
                number = (number << 8) | (b & 0xff);
            }
            return Long.toString(number);
        }
        return "0x" + hex;
    }
}
