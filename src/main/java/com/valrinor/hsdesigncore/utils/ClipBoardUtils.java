package com.valrinor.hsdesigncore.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板：写入文本
 */
public class ClipBoardUtils {

    /**
     * Puts text on the clipboard as the primary clip; a null context does nothing.
     */
    public static void putTextIntoClip(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
