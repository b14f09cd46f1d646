/** Stand-in for the barcode engine's 4G code parser (ma). */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class Ma4GParSer extends MaParSer {

    public Ma4GParSer() {
        super(MaType.TB_4G);
    }
}
