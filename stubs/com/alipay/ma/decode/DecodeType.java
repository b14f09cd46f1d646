/** Stand-in for the scan engine's DecodeType: which kinds of code a decode looks for. */
package com.alipay.ma.decode;

public enum DecodeType {
    PRODUCT,
    QRCODE,
    ALLBARCODE
}
