/** Stand-in for the barcode engine's bar code parser (ma): product, express and medicine codes. */
package com.taobao.ma.bar.parser;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaType;

public class MaBarParSer extends MaParSer {

    public MaBarParSer() {
        super(MaType.PRODUCT, MaType.EXPRESS, MaType.MEDICINE);
    }
}
