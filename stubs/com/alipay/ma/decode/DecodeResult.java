/** Stand-in for the scan engine's DecodeResult: one code found in a frame, its kind and its text. */
package com.alipay.ma.decode;

public class DecodeResult {
    public DecodeType type;
    public String strCode;
    public String encodeCharset;

    public DecodeResult(DecodeType type, String strCode) {
        this.type = type;
        this.strCode = strCode;
    }
}
