/*
 * Answers the page's request for the draft list as JSON. execute starts an asynchronous load on
 * the injected draft manager and returns true at once. The listener turns each DraftDisplayInfo
 * into an item with key, cover path, optional text, modification time and a fixed video type. It
 * then sends an object holding that array under list, as a string, through the callback.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.taobao.taopai.business.draft.DraftDisplayInfo;
import com.taobao.taopai.business.draft.DraftManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IHomeFetchDraftListAction implements IIHomeDraftWVAction {
    private DraftManager mDraftManager;

    public void setDraftManager(DraftManager mDraftManager) {
        this.mDraftManager = mDraftManager;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Nothing is kept from the context; the draft manager arrives through setDraftManager instead.
     */
    public void init(Context context) {

    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        if ("fetchDraftList".equals(action)) {
            mDraftManager.loadList(new DraftManager.OnListLoadListener() {
                @Override
                public void onListLoad(DraftManager sender, ArrayList<DraftDisplayInfo> list) {
                    // A null list sends no callback at all.
                    if (list != null) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            DraftDisplayInfo info = list.get(i);
                            JSONObject item = new JSONObject();
                            try {
                                item.put("key", info.draftKey);
                                item.put("coverPath", info.coverPath);
                                // desc is stored as a JSON string; only its inner desc field
                                // becomes the item's text, and an empty desc leaves text out.
                                if (!TextUtils.isEmpty(info.desc)) {
                                    JSONObject jsonObject = new JSONObject(info.desc);
                                    if (jsonObject != null) {
                                        item.put("text", jsonObject.optString("desc"));
                                    }
                                }
                                item.put("lastModifed", info.lastModifed);
                                item.put("type", "video");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(item);
                        }
                        JSONObject result = new JSONObject();
                        try {
                            result.put("list", jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callbackContext.success(result.toString());
                    }
                }
            });
        }
        return true;
    }

}
