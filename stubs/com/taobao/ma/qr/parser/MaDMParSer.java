/** Stand-in for the barcode engine's DataMatrix code parser (ma). */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class MaDMParSer extends MaParSer {

    public MaDMParSer() {
        super(MaType.DM);
    }
}
