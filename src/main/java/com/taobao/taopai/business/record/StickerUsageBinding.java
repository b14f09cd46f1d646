/*
 * Maps a sticker action code from 0 to 3 to its localized prompt string, and returns an empty
 * string for any other code.
 */
package com.taobao.taopai.business.record;

import android.content.res.Resources;

import com.taobao.ihomed.R;

public class StickerUsageBinding {

    public static String getActionTips(Resources resources, int action) {

        // Every path that reaches getString has replaced the 0 with one of the four string ids.
        int stringId = 0;
        switch (action) {
            case 1:
                stringId = R.string.tp_action_tip_eye_brow;
                break;

            case 0:
                stringId = R.string.tp_action_tip_open_mouse;
                break;

            case 2:
                stringId = R.string.tp_action_tip_blink;
                break;

            case 3:
                stringId = R.string.tp_action_tip_nod_head;
                break;

            default:
                // Unknown codes return early, so getString is never called with id 0.
                return "";
        }

        return resources.getString(stringId);
    }
}
