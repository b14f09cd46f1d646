/*
 * Sends click analytics for the contribution list: preview, delete, edit and search. The three
 * item trackers read the page name from a Context that implements UTPageNameProvider and send
 * nothing if it does not. They attach the item's id and, when sampleInfo is present, its type.
 * Search tracking is given the page name directly and adds the keyword only when it is non-empty.
 */
package com.talvario.android.contribution.mine.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class MyContributionUtHelper {
    /**
     * Example: for {id:"7", sampleInfo:{type:"x"}} the event carries contributionId=7 and
     * contributionType=x. A null container still sends the event, with no parameters. The delete
     * and edit trackers below build their parameters the same way.
     */
    public static void trackClickPreview(Context context, JSONObject container) {
        if (context instanceof UTPageNameProvider) {
            Map<String, String> params = new HashMap<>();
            String pageName = ((UTPageNameProvider) context).getPageName();
            if (container != null) {
                params.put("contributionId", container.getString("id"));
                JSONObject sampleInfo = container.getJSONObject("sampleInfo");
                if (sampleInfo != null) {
                    params.put("contributionType", sampleInfo.getString("type"));
                }
            }
            UTUtil.clickEventTrack(pageName, "contributionClickPreview", params);
        }
    }

    public static void trackClickDelete(Context context, JSONObject container) {
        if (context instanceof UTPageNameProvider) {
            Map<String, String> params = new HashMap<>();
            String pageName = ((UTPageNameProvider) context).getPageName();
            if (container != null) {
                params.put("contributionId", container.getString("id"));
                JSONObject sampleInfo = container.getJSONObject("sampleInfo");
                if (sampleInfo != null) {
                    params.put("contributionType", sampleInfo.getString("type"));
                }
            }
            UTUtil.clickEventTrack(pageName, "contributionClickDelete", params);
        }
    }

    public static void trackClickEdit(Context context, JSONObject container) {
        if (context instanceof UTPageNameProvider) {
            Map<String, String> params = new HashMap<>();
            String pageName = ((UTPageNameProvider) context).getPageName();
            if (container != null) {
                params.put("contributionId", container.getString("id"));
                JSONObject sampleInfo = container.getJSONObject("sampleInfo");
                if (sampleInfo != null) {
                    params.put("contributionType", sampleInfo.getString("type"));
                }
            }
            UTUtil.clickEventTrack(pageName, "contributionClickEdit", params);
        }
    }

    public static void trackClickSearch(String pageName, CharSequence sequence) {
        Map<String, String> params = new HashMap<>();
        // A null or empty keyword sends the event with an empty parameter map instead of a blank
        // keyword.
        if (!TextUtils.isEmpty(sequence)) {
            params.put("keyword", sequence.toString());
        }
        UTUtil.clickEventTrack(pageName, "contributionClickSearch", params);
    }

    /**
     * Implemented by the Context passed to the item trackers; if the Context does not implement
     * it, those calls send nothing.
     */
    public interface UTPageNameProvider {
        String getPageName();
    }
}
