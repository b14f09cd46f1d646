/*
 * Receives a link-opened intent, stores its targetUrl query value in HSOpenManager, asks the
 * manager to reach the home page, and then finishes at once without showing any UI.
 */
package com.valrinor.hshomepage.scheme;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talvario.appinfo.AppConfig;

public class HSOpenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a data URI nothing is stored or opened; the activity still finishes below.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String targetUrl = uri.getQueryParameter("targetUrl");
            if (!TextUtils.isEmpty(targetUrl)) {
                if (AppConfig.isPrintLog()) {
                    String message = "<onCreate> targetUrl = " + targetUrl;
                }
                // 将目标地址先缓存起来，后续如果独立页面拉起，等待MainActivity创建完成可以做转发
                HSOpenManager.getInstance().setPendingTargetUrl(targetUrl);
            }
            // Called even when targetUrl is absent. In that case it only launches the home URI,
            // and only when MainActivity is not alive.
            HSOpenManager.getInstance().callHomePage(this);
        }
        finish();
    }
}
