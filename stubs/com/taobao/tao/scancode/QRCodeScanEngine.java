/** Stand-in for the host app framework's QRCodeScanEngine: a plain stand-in with the members its callers use. */
package com.taobao.tao.scancode;

public class QRCodeScanEngine implements com.taobao.share.multiapp.engine.IQRCodeScanEngine {
}
