/*
 * Reads and writes plain text on the system clipboard and pulls an 8-character invitation code out
 * of it. getMgmCode gets the current activity from ActivityHelper and reads the first clip item
 * with getTextFromClip. It returns the whole text if its trimmed length is 8. Otherwise it returns
 * the text between the first '{' and first '}' if that trims to 8, and an empty string in all
 * other cases.
 */
package com.allemex.businessimpl.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.talvario.base.utils.ActivityHelper;

public class ClipboardUtils {

    /**
     * 获取粘贴板最上面的内容
     */
    public static String getTextFromClip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Every missing piece falls through to the empty string: no clip, no item, or a non-text
        // item.
        if (clipboard.hasPrimaryClip()) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip != null) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null) {
                    CharSequence text = item.getText();
                    // getText is null for clips that hold only a URI or an intent.
                    if (text != null) {
                        return text.toString();
                    }
                }
            }
        }
        return "";
    }


    /**
     * 从文本中获取{}内容
     */
    public static String getTextFromText(String text) {
        // Uses the first '{' and the first '}'. For example, "a{XY}b{Z}" gives "XY", "}x{" gives
        // "" because the end comes before the start, and "{}" gives "". A null text throws
        // NullPointerException.
        int startIndex = text.indexOf("{");
        int endIndex = text.indexOf("}");
        if (startIndex >= 0 && endIndex >= 0 && endIndex > startIndex) {
            return text.substring(startIndex + 1, endIndex);
        }
        return "";
    }

    /**
     * 将文字存入粘贴板
     */
    public static void setTextFromClip(Context context, String string) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // The label is fixed; getTextFromClip reads only the text.
        ClipData clip = ClipData.newPlainText("Label", string);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * 获取邀请码
     */
    public static String getMgmCode() {
        try {
            Activity currentActivity = ActivityHelper.getCurrentActivity();
            if (currentActivity != null){
                String content = getTextFromClip(currentActivity);
                if (!TextUtils.isEmpty(content)) {
                    String codeTestGwt = getTextFromText(content);
                    // Trimming is used only for the length test, so " ABCD1234 " has trimmed
                    // length 8 and is returned with its spaces.
                    if (content.trim().length() == 8) {
                        return content;
                    }else{
                        if (codeTestGwt.trim().length() == 8){
                            return codeTestGwt;
                        }else{
                            return "";
                        }
                    }
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
