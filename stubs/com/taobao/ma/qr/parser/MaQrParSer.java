/** Stand-in for the barcode engine's QR code parser (ma). */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class MaQrParSer extends MaParSer {

    public MaQrParSer() {
        super(MaType.QR);
    }
}
