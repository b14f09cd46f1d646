/*
 * Declares the platform operations that vary by Android version, and PlatformCompat.current
 * returns the implementation chosen for the running SDK.
 */
package com.valrinor.talvario.helpers.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IPlatform {
    boolean canChangeActivityOrientation();

    void createDlg(Dialog dialog);

    int generateViewID();

    Drawable getCompoundDrawable(Context context, TypedArray typedArray, int index);

    int getImmersiveState(Activity activity);

    Point getScreenSize(Activity activity);

    boolean isImmersiveAlertDialogSupport();

    boolean isImmersiveView(View view);

    boolean isX86CPU();

    /**
     * Takes system UI visibility flags and returns them with the implementation's immersive bits
     * cleared.
     */
    int removeImmersiveState(int flags);

    void share(Activity activity, Intent intent);

    boolean supportTranslucentMode();

    void translucentSystemNavigationBar(Activity activity, boolean translucent);
}
