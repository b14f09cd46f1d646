/*
 * Handles the deleteDrafts bridge call. It parses params as JSON, removes each draft whose key is
 * in the keys array, and answers success. Removal runs synchronously through the DraftManager
 * given by setDraftManager, so that must be set before execute.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.taobao.taopai.business.draft.DraftManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IHomeDeleteDraftsAction implements IIHomeDraftWVAction {
    private Context mContext;
    private DraftManager mDraftManager;
    private WVCallBackContext mCallback;

    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        mCallback = callbackContext;
        if ("deleteDrafts".equals(action)) {
            JSONObject object = null;
            try {
                object = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unparsable params report an error and return true.
            if (object == null) {
                mCallback.error();
                return true;
            }
            object.optString("biz");
            // A missing keys field, or one that is not an array, deletes nothing but still reports
            // success. optString turns a non-string entry into text, so a numeric 5 is removed as
            // the key "5".
            JSONArray array = object.optJSONArray("keys");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    mDraftManager.remove(array.optString(i));
                }
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for every action name except deleteDrafts with unparsable params, so an action
        // that does not match also gets success.
        mCallback.success();
        return true;
    }

    @Override
    public void onDestroy() {

    }

    public void setDraftManager(DraftManager draftManager) {
        this.mDraftManager = draftManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
