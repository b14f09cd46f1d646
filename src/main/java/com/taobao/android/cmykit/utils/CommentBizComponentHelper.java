/*
 * Static pass-through that hands the parent view, parameter map and auto-dismiss flag straight to
 * the shared CommentBizComponent instance.
 */
package com.taobao.android.cmykit.utils;

import android.view.View;

import com.taobao.android.community.comment.CommentBizComponent;

import java.util.HashMap;

public class CommentBizComponentHelper {
    public static void show(View parantView, HashMap<String, String> param, boolean isAutoDissmiss) {
        CommentBizComponent.getInstance().show(parantView, param, isAutoDissmiss);
    }

}
