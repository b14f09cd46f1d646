/** Stand-in for the barcode engine's result parser base (ma): turns a decoded code of its kinds into a result. */
package com.taobao.ma.common.parser;

import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;

public abstract class MaParSer {

    private final MaType[] types;

    protected MaParSer(MaType... types) {
        this.types = types;
    }

    /** Whether this parser reads codes of a kind. */
    public boolean accepts(MaType type) {
        for (MaType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /** The result for a code's raw text; null when the text is not one this parser reads. */
    public MaResult decode(MaType type, String text) {
        return accepts(type) && text != null && !text.isEmpty() ? new MaResult(type, text) : null;
    }
}
