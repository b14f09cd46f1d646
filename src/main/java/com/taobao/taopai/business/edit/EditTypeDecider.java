/*
 * Decides which edit feature tabs the editing page shows, and maps each tag to its fragment,
 * display name and initial index. getEditFeature first checks the single-feature editor modes.
 * Only when none applies does it build a default list and remove the features switched off by
 * parameters. The tag strings tie that list to createFragment and getFeatureShowName.
 */
package com.taobao.taopai.business.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @desc:to decide which fragments show which were in edit page
 */
public class EditTypeDecider {
    //edit fragment list
    public static final String CUT = "cut";
    public static final String FILTER = "filter";
    public static final String FONT = "font";
    public static final String EFFECT = "effect";
    public static final String MUSIC = "music";

    /**
     * get edit features from the old template, default features otherwise
     */
    public ArrayList<String> getEditFeature(@NonNull TaopaiParams params) {
        // A single-feature mode takes precedence and bypasses the forbid flags below, so
        // music-only mode still returns music even when forbid_music_entry is "1".
        ArrayList<String> editFeatures = getEditFeatureOldTemplate(params);
        if (editFeatures == null) {
            // Qianniu template scenes get three features and other scenes get all five, each in
            // the order listed here.
            if (params.isQianniuTemplateScene()) {
                editFeatures = new ArrayList<>(Arrays.asList(FONT, FILTER, MUSIC));
            } else {
                editFeatures = new ArrayList<>(Arrays.asList(CUT, MUSIC, EFFECT, FILTER, FONT));
            }

            //filter forbid feature from params
            String forbidMusic = params.get("forbid_music_entry");
            // Only the exact string "1" disables a feature; null or any other value keeps it.
            // Removing an absent tag changes nothing, e.g. removing effect from the Qianniu list.
            if (TextUtils.equals("1", forbidMusic)) {
                editFeatures.remove(MUSIC);
            }
            String forbidEffect = params.get("special_effect_off");
            if (TextUtils.equals("1", forbidEffect)) {
                editFeatures.remove(EFFECT);
            }
            String forbidFont = params.get("subtitle_effect_off");
            if (TextUtils.equals("1", forbidFont)) {
                editFeatures.remove(FONT);
            }
        }
        return editFeatures;
    }

    /**
     * some old template has special entrance, if filter exist in config, show filter fragment directly.
     */
    public ArrayList<String> getEditFeatureOldTemplate(@NonNull TaopaiParams params) {
        // Checked in the order cut, filter, music, so if several modes are set the first wins;
        // null means none applies.
        if (params.isCutEditorMode()) {
            return new ArrayList<>(Arrays.asList(CUT));
        } else if (params.isFilterEditorMode()) {
            return new ArrayList<>(Arrays.asList(FILTER));
        } else if (params.isMusicEditorMode()) {
            return new ArrayList<>(Arrays.asList(MUSIC));
        } else {
            return null;
        }
    }

    /**
     * VALUE_EDIT_TYPE_FILTER and VALUE_EDIT_TYPE_MUSIC hold the same strings as FILTER and MUSIC,
     * so they also match in createFragment and getFeatureShowName.
     */
    public static final String VALUE_EDIT_TYPE_CLIP = "clip";
    public static final String VALUE_EDIT_TYPE_FILTER = "filter";
    public static final String VALUE_EDIT_TYPE_MUSIC = "music";
    public static final String VALUE_EDIT_TYPE_BEAUTY = "beauty";
    public static final String VALUE_EDIT_TYPE_PREVIEW = "preview";
    public static final String VALUE_EDIT_TYPE_FACE = "face";

    /**
     * create fragment by fragment tag
     */
    public TPEditFeatureBaseFragment createFragment(TPEditVideoActivity activity, @NonNull String fragmentTag) {
        // Only the filter and music fragments receive the project or params. Any unknown tag
        // yields null, which callers must handle.
        if (TextUtils.equals(fragmentTag, FILTER)) {
            return FilterFeatureFragment.newInstance(activity.getProject(), activity.mTaopaiParams);
        } else if (TextUtils.equals(fragmentTag, MUSIC)) {
            return EditMusicFragment.newInstance(activity.mTaopaiParams);
        } else if (TextUtils.equals(fragmentTag, FONT)) {
            return new FontFeatureFragment();
        } else if (TextUtils.equals(fragmentTag, CUT)) {
            return new CutFeatureFragment();
        } else if (TextUtils.equals(fragmentTag, EFFECT)) {
            return new EffectFeatureFragment();
        }
        return null;
    }

    /**
     * Falls back to the raw tag for unknown tags. A switch on a null String throws
     * NullPointerException.
     */
    public String getFeatureShowName(Context context, @NonNull String fragmentTag) {
        String featureShowName = fragmentTag;
        switch (fragmentTag) {
            case FILTER:
                featureShowName = context.getResources().getString(R.string.tp_edit_filter);
                break;
            case FONT:
                featureShowName = context.getResources().getString(R.string.tp_edit_font);
                break;
            case EFFECT:
                featureShowName = context.getResources().getString(R.string.tp_edit_effect);
                break;
            case MUSIC:
                featureShowName = context.getResources().getString(R.string.tp_edit_music);
                break;
            case CUT:
                featureShowName = context.getResources().getString(R.string.tp_edit_cut);
                break;
        }
        return featureShowName;
    }

    /**
     * get selected feature index
     */
    public int getFeatureIndex(ArrayList<String> editFeatures, @NonNull String selectedFeature) {
        // Returns the first matching position. It returns 0 for empty input or when the feature is
        // absent, so looking for "music" in [cut, filter] gives 0.
        if (editFeatures == null || editFeatures.size() == 0 || TextUtils.isEmpty(selectedFeature)) {
            return 0;
        }

        for (int i = 0; i < editFeatures.size(); i++) {
            if (TextUtils.equals(editFeatures.get(i), selectedFeature)) {
                return i;
            }
        }

        return 0;
    }
}
