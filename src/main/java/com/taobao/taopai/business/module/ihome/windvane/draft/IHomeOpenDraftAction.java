/*
 * Reopens a saved draft from a bridge call. It loads the draft named by the key param, then
 * navigates to the iHome record page with the draft's video, cover, description and size as query
 * parameters. The key is kept in mKey, so that when the opened page returns RESULT_OK for request
 * 101, onActivityResult removes that draft. setDraftManager and init must both run before execute:
 * the load uses the manager and navigation uses the stored context. A second openDraft before the
 * result arrives overwrites mKey, so only the latest key is removed.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.draft.DraftDisplayInfo;
import com.taobao.taopai.business.draft.DraftManager;
import com.taobao.taopai.business.module.upload.IHomePublishActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IHomeOpenDraftAction implements IIHomeDraftWVAction {
    private Context mContext;
    private DraftManager mDraftManager;
    /**
     * Key of the most recently requested draft, read in onActivityResult to delete that draft once
     * the page completes.
     */
    private String mKey;

    public void setDraftManager(DraftManager draftManager) {
        this.mDraftManager = draftManager;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the forResult code passed to Nav below. A different request code or a
        // cancelled result leaves the draft in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // An empty key, for example the "" that optString yields when params has no key field,
            // skips removal, as does a missing manager.
            if (!TextUtils.isEmpty(mKey) && mDraftManager != null) {
                mDraftManager.remove(mKey);
            }
        }
    }

    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callbackContext) {
        if ("openDraft".equals(action)) {
            JSONObject object = null;
            try {
                object = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unparsable params report an error.
            if (object != null) {
                String key = object.optString("key");
                // Stored before loading, so the key stays set even if the load callback later
                // reports an error.
                mKey = key;
                mDraftManager.load(key, new DraftManager.OnLoadListener() {
                    @Override
                    public void onLoad(DraftManager sender, DraftDisplayInfo info, Bundle data) {
                        Intent intent = new Intent(mContext, IHomePublishActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Both objects come from the draft's saved bundle under these names. If
                        // either one, or the display info, is missing, the page gets an error and
                        // no navigation happens.
                        TPEditVideoInfo editInfo = (TPEditVideoInfo) data.get("tp_edit_info");
                        EffectSetting effectSetting = (EffectSetting) data.get("taopai_effect_setting");
                        if(editInfo == null || effectSetting == null || info == null){
                            callbackContext.error();
                            return;
                        }
                        // The fixed parameters configure the record page. The draft-specific
                        // values come last: video path, cover, description, and width and height
                        // turned from effectSetting numbers into strings.
                        Uri.Builder builder = new Uri.Builder().scheme("http").authority("h5.m.taobao.com").path("/taopai/ihomerecord.html")
                                .appendQueryParameter("bizcode", "wantu_business")
                                .appendQueryParameter("biztype", "ihome_vod")
                                .appendQueryParameter("requestCode", "2")
                                .appendQueryParameter("biz_scene", "iHome")
                                .appendQueryParameter("taopai_social_type", "0")
                                .appendQueryParameter("canskip", "true")
                                .appendQueryParameter("hide_item_entry", "1")
                                .appendQueryParameter("show_video_pick", "1")
                                .appendQueryParameter("flash_entry", "1")
                                .appendQueryParameter("return_page", "publish")
                                .appendQueryParameter("shot_ratio", "1001")
                                .appendQueryParameter("record_music_off", "1")//不支持背景音乐
                                .appendQueryParameter("record_decals_off", "1")//不支持贴纸
                                .appendQueryParameter("speed_change_off", "1")//不支持调节速度
                                .appendQueryParameter("preset_record_aspect", "3")
                                .appendQueryParameter("special_effect_off", "1")
                                .appendQueryParameter("subtitle_effect_off", "1")
                                .appendQueryParameter("max_duration", "60")//默认60秒
                                .appendQueryParameter("videoURL", editInfo.videoPath)
                                .appendQueryParameter("coverImage", info.coverPath)
                                .appendQueryParameter("desc", info.desc)
                                .appendQueryParameter("width", String.valueOf(effectSetting.width))
                                .appendQueryParameter("height", String.valueOf(effectSetting.height))
                                .appendQueryParameter("fromDraft", "true");
                        // Launches with request code 101 so that onActivityResult can match the
                        // result. This path never sends success to the page; only the error
                        // branches answer the callback.
                        Nav.from(mContext).forResult(101).toUri(builder.build());
                    }
                });
            } else {
                callbackContext.error();
            }
        }
        // Returns true for every action name; actions other than openDraft get no callback.
        return true;
    }

}
