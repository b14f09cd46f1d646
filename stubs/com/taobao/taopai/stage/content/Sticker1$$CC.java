package com.taobao.taopai.stage.content;

import java.util.Locale;

/** Stand-in for the video engine's sticker path checks (the desugared static part of its Sticker interface). */
public final class Sticker1$$CC {
    private Sticker1$$CC() {
    }

    /** A png, jpg/jpeg or webp file name. */
    public static boolean isImagePath$$STATIC$$(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".webp");
    }

    /** A sprite-sheet index: a json file name. */
    public static boolean isSpriteSheetIndexPath$$STATIC$$(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".json");
    }
}
