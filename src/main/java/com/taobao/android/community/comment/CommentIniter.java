/*
 * Runs as a component initialiser and registers CommentBizPlugin with WindVane under the name
 * TBCommunityCommitJSBridge, so web pages can call it as a JS bridge.
 */
package com.taobao.android.community.comment;

import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import com.taobao.android.anno.ComponentInit;
import com.taobao.android.community.IComponentInit;
import com.taobao.android.community.comment.jsbridge.CommentBizPlugin;

@ComponentInit
public class CommentIniter implements IComponentInit {
    @Override
    public void init() {
        Log.d("init--", "CommentIniter");
        WVPluginManager.registerPlugin("TBCommunityCommitJSBridge", CommentBizPlugin.class);
    }
}
