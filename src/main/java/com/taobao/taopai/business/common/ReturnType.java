/*
 * Lists the pages a flow can return to, each pairing a string code with the activity class to
 * open.
 */
package com.taobao.taopai.business.common;

import android.app.Activity;

import com.taobao.taopai.business.BuildConfig;
import com.taobao.taopai.business.DraftListActivity;
import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.TPMergeVideoActivity;
import com.taobao.taopai.business.record.videopicker.ClipLocalVideoActivity;

public enum ReturnType{

    CLIP("clip", ClipLocalVideoActivity.class),
    EDIT("edit", TPMergeVideoActivity.class),
    EDIT_NO_MERGE("edit_no_merge", TPEditVideoActivity.class),
    PUBLISH("publish", TPMergeVideoActivity.class),
    /**
     * This activity class comes from the build configuration, so it can differ between builds.
     */
    UPLOAD_MANAGER("uploadManager", BuildConfig.USER_HOME_PAGE_ACTIVITY),
    DRAFT("draft", DraftListActivity.class);

    public final String desc;
    public final Class<? extends Activity> activityClass;

    ReturnType(String press, Class<? extends Activity> activityClass) {
        this.desc = press;
        this.activityClass = activityClass;
    }

    /**
     * Matches the code exactly and with case, so "Edit" or null yields defaultType, which may
     * itself be null. EDIT and PUBLISH differ only in code; both open the same activity class.
     */
    public static ReturnType parse(String type, ReturnType defaultType){
        if(type != null){
            switch (type){
                case "edit":
                    return EDIT;
                case "clip":
                    return CLIP;
                case "publish":
                    return PUBLISH;
                case "uploadManager":
                    return UPLOAD_MANAGER;
                case "edit_no_merge":
                    return EDIT_NO_MERGE;
                case "draft":
                    return DRAFT;
                default:
                    break;
            }
        }
        return defaultType;
    }
}
