/**
 * Stand-in for the barcode engine's decoder (ma; a plain stand-in): keeps the registered result
 * parsers; reading codes out of camera pictures is the engine's, which this program does not have,
 * so a picture decodes to no result.
 */
package com.taobao.ma.analyze.api;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.taobao.ma.common.parser.MaParSer;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;

import java.util.ArrayList;
import java.util.List;

public class MaAnalyzeAPI {

    private static final List<MaParSer> PARSERS = new ArrayList<>();

    public static synchronized void registerResultParser(MaParSer parser) {
        for (MaParSer p : PARSERS) {
            if (p.getClass() == parser.getClass()) {
                return;
            }
        }
        PARSERS.add(parser);
    }

    public static synchronized List<MaParSer> getResultParsers() {
        return new ArrayList<>(PARSERS);
    }

    /** The code found in a region of a camera picture among the kinds asked for; none without the engine. */
    public static MaResult decode(YuvImage image, Rect region, MaType... types) {
        return null;
    }
}
