package tb;

import android.content.Context;

import com.taobao.android.publisher.util.DeviceUtils;

/**
 * Screen sizes in pixels, for the publisher screens (the publisher's DeviceUtils measures them).
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }
}
