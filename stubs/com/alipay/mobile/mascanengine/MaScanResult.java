/** Stand-in for the code-scan engine's single result (MaScanResult): the decoded text and its code kind. */
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    public String text;
    public String type;

    public MaScanResult() {
    }

    public MaScanResult(String text, String type) {
        this.text = text;
        this.type = type;
    }
}
