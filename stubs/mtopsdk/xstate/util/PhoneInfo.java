/** Stand-in for the MTOP gateway SDK's PhoneInfo: device identifiers the gateway sends; with no telephony, stable ids from the device's Android id. */
package mtopsdk.xstate.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneInfo {

    private static final String NO_ID = "000000000000000";

    private static String androidId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A 15-digit device id (IMEI form) derived from the Android id; zeros where there is none. */
    public static String getImei(Context context) {
        String id = androidId(context);
        if (id == null || id.isEmpty()) {
            return NO_ID;
        }
        long value = Math.abs((long) id.hashCode() * 1000003L + id.length()) % 1000000000000000L;
        return String.format(java.util.Locale.US, "%015d", value);
    }

    /** The subscriber id; with no SIM, the same form as getImei. */
    public static String getImsi(Context context) {
        return getImei(context);
    }

    /** The device's base info: brand, model and OS version. */
    public static String c(Context context) {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
