/** Stand-in for the DinamicX template preview tool's DXPreviewUtil: a scanned preview link is passed to the activity's package as a view intent; the template engine's preview screen is not here. */
package com.taobao.android.preview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DXPreviewUtil {
    public static void a(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
