/** Stand-in for the barcode engine's anti-fake code parser (ma). */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class MaTBAntiFakeParSer extends MaParSer {

    public MaTBAntiFakeParSer() {
        super(MaType.TB_ANTI_FAKE);
    }
}
