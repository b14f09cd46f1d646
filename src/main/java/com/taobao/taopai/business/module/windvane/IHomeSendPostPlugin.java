/*
 * WindVane JS bridge plugin that lets a page open another screen and learn the id of a post
 * published there. execute handles only the "startPage" action: it reads "url" from the JSON
 * parameter, navigates there for a result with REQUEST_RESULT, and keeps the page's callback
 * context. When onActivityResult later sees RESULT_OK with that request code and a non-empty
 * "contentId" extra, it sends {"postId": id} to the stored callback.
 */
package com.taobao.taopai.business.module.windvane;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;

import org.json.JSONException;
import org.json.JSONObject;

public class IHomeSendPostPlugin extends WVApiPlugin {
    public final static String ACTION_START_PAGE = "startPage";
    public static final int REQUEST_RESULT = 1024;
    public Context mContext;
    private WVCallBackContext mWVCallBackContext;


    @Override
    public void initialize(Context context, IWVWebView webView) {
        super.initialize(context, webView);
        this.mContext = context;
    }

    @Override
    public void initialize(Context context, IWVWebView webView, Object paramObj, String paramObj1) {
        super.initialize(context, webView, paramObj, paramObj1);
        this.mContext = context;
    }

    @Override
    public boolean execute(String action, String s, WVCallBackContext wvCallBackContext) {
        if (!ACTION_START_PAGE.equals(action) || TextUtils.isEmpty(s))
            return true;
        try {
            JSONObject object = new JSONObject(s);
            String url = object.optString("url");
            if (!TextUtils.isEmpty(url)) {
                //启动淘拍
                Nav.from(mContext)
                        .forResult(REQUEST_RESULT)
                        .toUri(url);
            }
            // Stored even when url is empty, but not when the JSON fails to parse; each call
            // replaces the previous context, so only the latest page call receives the result.
            mWVCallBackContext = wvCallBackContext;


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a non-OK result code are ignored, and the stored
        // callback is left waiting.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_RESULT) {
            if (data != null) {
                String postId = data.getStringExtra("contentId");
                if (!TextUtils.isEmpty(postId)) {
                    //执行回调，发动态成功
                    JSONObject postResult = new JSONObject();
                    try {
                        postResult.put("postId", postId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mWVCallBackContext != null)
                        mWVCallBackContext.success(postResult.toString());

                }
            }
        }
    }
}
