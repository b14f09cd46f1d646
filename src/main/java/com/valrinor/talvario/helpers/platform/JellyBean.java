/*
 * Baseline IPlatform for API 16. The immersive, translucent and x86 checks all report false or do
 * nothing, dialogs are created directly, and sharing opens a plain chooser. The screen size comes
 * from the activity's default display.
 */
package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.talvario.android.designer.R;

@TargetApi(16)
public class JellyBean implements IPlatform {
    @Override
    public boolean isX86CPU() {
        return false;
    }

    @Override
    public boolean isImmersiveView(View view) {
        return false;
    }

    @Override
    public int generateViewID() {
        // Adds 10000 to the platform's generated id, so the result is always at least 10001.
        return View.generateViewId() + 10000;
    }

    @Override
    public boolean canChangeActivityOrientation() {
        return true;
    }

    @Override
    public Drawable getCompoundDrawable(Context context, TypedArray typedArray, int index) {
        return typedArray.getDrawable(index);
    }

    @Override
    public Point getScreenSize(Activity activity) {
        WindowManager windowManager;
        // A null activity or a missing window manager gives a 1x1 point rather than 0x0.
        if (activity == null) {
            windowManager = null;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            return new Point(1, 1);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    @Override
    public int getImmersiveState(Activity activity) {
        return 5894;
    }

    @Override
    public boolean supportTranslucentMode() {
        return false;
    }

    @Override
    public int removeImmersiveState(int flags) {
        // Returns the flags untouched, whereas Kitkat's version masks bits out.
        return flags;
    }

    @Override
    public boolean isImmersiveAlertDialogSupport() {
        return false;
    }

    @Override
    public void createDlg(Dialog dialog) {
        dialog.create();
    }

    /**
     * Does nothing at this level, while Kitkat sets or clears the window flag.
     */
    @Override
    public void translucentSystemNavigationBar(Activity activity, boolean translucent) {
    }

    @Override
    public void share(Activity activity, Intent intent) {
        // The chooser title comes from the share_using string resource, and the activity must not
        // be null.
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_using)));
    }
}
