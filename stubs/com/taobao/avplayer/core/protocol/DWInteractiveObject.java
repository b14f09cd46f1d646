/**
 * Stand-in for the video player SDK's DWInteractiveObject: one interactive piece of a video as the
 * server describes it (its page template and data, its source, its anchor and orientation), read
 * from its JSON; and placing a piece at its anchor, a fraction of the player's width and height.
 */
package com.taobao.avplayer.core.protocol;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;

import org.json.JSONArray;
import org.json.JSONObject;

public class DWInteractiveObject {
    private final JSONObject json;

    public DWInteractiveObject(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getJsTemplate() {
        return json.optString("jsTemplate", null);
    }

    public String getJsData() {
        return json.optString("jsData", null);
    }

    public String getSource() {
        return json.optString("source", null);
    }

    public JSONArray getAnchorArray() {
        return json.optJSONArray("anchorArray");
    }

    public String getRenderOrientation() {
        return json.optString("renderOrientation", null);
    }

    /**
     * Full mode fills the player; otherwise the piece's top left corner goes to the anchor, a
     * fraction of the screen; an anchor out of 0..1 (or none) leaves the piece at the top left.
     */
    public static void assignLayoutParams(DWContext context, FrameLayout.LayoutParams lp, DWVideoScreenType screenType,
                                          float x, float y, String renderOrientation, boolean isFullMode) {
        if (isFullMode) {
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.leftMargin = 0;
            lp.topMargin = 0;
            return;
        }
        DisplayMetrics metrics = context.getActivity().getResources().getDisplayMetrics();
        lp.leftMargin = x >= 0 && x <= 1 ? (int) (x * metrics.widthPixels) : 0;
        lp.topMargin = y >= 0 && y <= 1 ? (int) (y * metrics.heightPixels) : 0;
    }
}
