package tb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Helpers of the code-scan screens: whether a scanned text is a web link, how long ago a scan was,
 * and copying a scanned text.
 */
public class ScanUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** True for an http or https link with a host, which the screens open as a page. */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Uri uri = Uri.parse(text.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /** How long ago, from the elapsed milliseconds: just now, minutes, hours or days. */
    public static String formatElapsedTime(Long elapsedMillis) {
        long elapsed = elapsedMillis == null ? 0 : Math.max(0, elapsedMillis);
        if (elapsed < MINUTE) {
            return "刚刚";
        }
        if (elapsed < HOUR) {
            return elapsed / MINUTE + "分钟前";
        }
        if (elapsed < DAY) {
            return elapsed / HOUR + "小时前";
        }
        return elapsed / DAY + "天前";
    }

    /** Puts the text on the clipboard; false when there is no clipboard or it refuses. */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("scan", text));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
