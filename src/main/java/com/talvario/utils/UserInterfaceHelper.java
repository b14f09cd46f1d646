package com.talvario.utils;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.talvario.appinfo.AppGlobals;

/**
 * Clipboard and notification helpers. Text that the app copies carries the label "designerApp",
 * so the clipboard watcher can tell the app's own copies from text copied elsewhere.
 */
public class UserInterfaceHelper {

    private static final String APP_LABEL = "designerApp";

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(APP_LABEL, text));
        }
    }

    public static CharSequence getClipboardText() {
        return getClipboardText(null);
    }

    /**
     * @return the clipboard's text, or null when there is none or its label is ignoredLabel
     */
    public static CharSequence getClipboardText(String ignoredLabel) {
        ClipboardManager clipboard = (ClipboardManager) AppGlobals.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        ClipDescription description = clip.getDescription();
        if (ignoredLabel != null && description != null && ignoredLabel.contentEquals(String.valueOf(description.getLabel()))) {
            return null;
        }
        return clip.getItemAt(0).getText();
    }

    public static void cancelNotificationBar(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
