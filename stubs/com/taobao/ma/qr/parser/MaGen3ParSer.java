/** Stand-in for the barcode engine's third-generation code parser (ma). */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class MaGen3ParSer extends MaParSer {

    public MaGen3ParSer() {
        super(MaType.GEN3);
    }
}
