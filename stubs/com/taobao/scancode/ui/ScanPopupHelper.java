/** Stand-in for the code-scan module's result popup: shows a view in a dialog over the activity and dismisses it again. */
package com.taobao.scancode.ui;

public class ScanPopupHelper {
    public static void show(android.app.Activity activity, android.view.View view, Object onDismiss) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.setContentView(view);
        view.setTag(com.taobao.ihomed.R.id.scan_popup_dialog, dialog);
        dialog.show();
    }

    public static void dismiss(android.view.View view) {
        Object dialog = view.getTag(com.taobao.ihomed.R.id.scan_popup_dialog);
        if (dialog instanceof android.app.Dialog) {
            ((android.app.Dialog) dialog).dismiss();
        }
    }
}
