/*
 * Takes the targetUrl query parameter from an incoming link and stores it as the pending URL in
 * DesignerOpenManager, but only when its scheme and host match one of OWN_LINKS. It then either
 * opens the pending URL at once, when MainActivity reports being in the foreground, or starts the
 * app's home screen; onCreate always calls finish().
 */
package com.talvario.android.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talvario.android.homepage.MainActivity;
import com.talvario.appinfo.AppConfig;
import com.talvario.log.DesignerLog;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.NavUtils;

import java.util.Arrays;
import java.util.List;

public class DesignerOpenActivity extends AppCompatActivity {
    public static final String TAG = "DesignerOpenActivity";

    /** The program's own links (scheme and host); a target under any other is not opened. */
    private static final List<String> OWN_LINKS = Arrays.asList("talvario://m.talvario.com",
            "designer://m.designer.example", "designer://designer.example", "designerapp://m.designerapp.example");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            String targetUrl = data.getQueryParameter("targetUrl");
            if (!TextUtils.isEmpty(targetUrl) && OWN_LINKS.contains(Uri.parse(targetUrl).getScheme() + "://" + Uri.parse(targetUrl).getHost())) {
                if (AppConfig.isDebug) {
                    DesignerLog.debug(TAG, "<onCreate> targetUrl = " + targetUrl);
                }
                DesignerOpenManager.getInstance().setPendingUrl(targetUrl);
            }
            // Runs even when targetUrl is missing or rejected, so any link with data still brings
            // the app forward.
            launchMainTask();
        }
        finish();
    }

    private void launchMainTask() {
        if (MainActivity.isForeground) {
            //main在前台，直接打开pendingUrl
            DesignerOpenManager.getInstance().openPendingUrl(this);
        } else {
            //main不在前台，需要拉起main再打开pendingUrl
            if (SplashUtil.isProvisionAgreed()) {
                // Otherwise the package's launch activity is restarted directly.
                NavUtils.navigate(this, "designerapp://m.designerapp.example/homeProxy", "needRedirect", "true");
            } else {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
        }
    }
}
