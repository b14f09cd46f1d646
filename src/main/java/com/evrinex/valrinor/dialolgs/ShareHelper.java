package com.evrinex.valrinor.dialolgs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evrinex.valrinor.util.GlobalProperties;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

public class ShareHelper {
    /**
     * Package names are matched by substring, so any package containing "com.twitter" takes the
     * second branch. For Facebook nothing is tracked or started.
     */
    public static void share(String pkg, Activity activity, Intent i, boolean shouldStartActivity) {
        // nothing is done for facebook here
        if (pkg.contains("com.facebook")) {
        } else if (pkg.contains("com.twitter")) {
            String text = i.getStringExtra(Intent.EXTRA_TEXT);
            // Missing or empty text returns before anything is started or tracked.
            if (text == null || "".equals(text)) {
                return;
            }
            // The postfix is stripped and then appended again, so it ends up last and only once.
            // For example, "Look" + postfix becomes "Look\r\n#Valrinor" + postfix.
            text = text.replace(GlobalProperties.getLastContext().getString(R.string.share_text_postfix), "")
                    + "\r\n#Homestyler";

            i.putExtra(Intent.EXTRA_TEXT,
                    text + GlobalProperties.getLastContext().getString(R.string.share_text_postfix));
            // Twitter always starts the activity, whatever shouldStartActivity says.
            activity.startActivity(i);
            V1AnalyticsUtils.trackEvent("Share", "Channel", "Twitter");
        } else { // it's not twitter or facebook so startActivity usual way
            final PackageManager packageManager = activity.getPackageManager();
            ApplicationInfo packageInfo = null;
            try {
                packageInfo = packageManager.getApplicationInfo(pkg, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                // no label is tracked for an unknown package
            }
            // A package that is not installed is still started below, just without a tracked
            // label.
            if (packageInfo != null) {
                String appLabel = packageManager.getApplicationLabel(packageInfo).toString();
                V1AnalyticsUtils.trackEvent("Share", "Channel", appLabel);
            }
            if (shouldStartActivity) {
                activity.startActivity(i);
            }
        }

    }
}
