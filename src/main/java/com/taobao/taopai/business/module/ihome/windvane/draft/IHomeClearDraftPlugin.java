/*
 * Handles the clearDrafts bridge call. It asks the DraftManager for its full draft list and
 * removes each entry by its draftKey, then reports success to the page. setDraftManager must run
 * before execute, because the call goes straight to the manager. Parsing params only decides
 * whether to go on: the biz value is read, but no params field changes which drafts are removed.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.taobao.taopai.business.draft.DraftDisplayInfo;
import com.taobao.taopai.business.draft.DraftManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IHomeClearDraftPlugin implements IIHomeDraftWVAction {
    private WVCallBackContext mCallback;
    private DraftManager mDraftManager;
    private Context mContext;

    public void setDraftManager(DraftManager draftManager) {
        this.mDraftManager = draftManager;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        // Kept in a field; the async list listener answers the callback captured for this call.
        mCallback = callbackContext;
        final WVCallBackContext callback = callbackContext;
        if ("clearDrafts".equals(action)) {
            JSONObject object = null;
            try {
                object = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unparsable params report an error and return true.
            if (object == null) {
                callbackContext.error();
                return true;
            }
            object.optString("biz");
            // Removal runs inside the listener, so success is sent only after the list arrives. A
            // null list skips the loop but still reports success.
            mDraftManager.loadList(new DraftManager.OnListLoadListener() {
                @Override
                public void onListLoad(DraftManager sender, ArrayList<DraftDisplayInfo> list) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each removal uses the draftKey carried by the display info, so every
                            // listed draft is removed in list order.
                            mDraftManager.remove(list.get(i).draftKey);
                        }
                    }
                    callback.success();
                }
            });
        }
        // Returns true for every action name; actions other than clearDrafts get no callback at
        // all.
        return true;
    }

}
