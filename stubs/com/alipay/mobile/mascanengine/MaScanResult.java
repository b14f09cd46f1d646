/** Stand-in for the code-scan engine's single result (MaScanResult): the decoded text and its code kind. */
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    public String text;
    public MaScanType type;

    public MaScanResult() {
    }

    public MaScanResult(String text, MaScanType type) {
        this.text = text;
        this.type = type;
    }
}
