/** Stand-in for the video SDK's image picker ImageSelector: the picker screen is not in this build, so open shows nothing and no result comes back. */
package com.taobao.taopai.business.share.imgpicker;

import android.app.Activity;
import android.util.Log;

public class ImageSelector {
    public static void open(Activity activity, ImageConfig config) {
        Log.w("ImageSelector", "no image picker in this build; request " + config.requestCode + " gets no result");
    }
}
