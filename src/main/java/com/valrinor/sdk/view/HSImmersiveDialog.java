/*
 * Copies the host activity's system UI visibility flags onto this dialog's decor view when it is
 * shown. The flags are read once at construction through PlatformCompat and can be overwritten
 * later through the public field. show applies them while the window is temporarily unfocusable,
 * then clears that flag after super.show.
 */
package com.valrinor.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valrinor.talvario.helpers.platform.PlatformCompat;

public class HSImmersiveDialog extends Dialog {

    /**
     * SYSTEM_UI_FLAG_VISIBLE is zero, so OR-ing the default into the decor view adds no flags.
     */
    public int mUIImmersiveState = View.SYSTEM_UI_FLAG_VISIBLE;

    public HSImmersiveDialog(@NonNull Context context) {
        this(context, 0);
    }

    public HSImmersiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // The context must be an Activity; any other context throws ClassCastException here.
        final Activity activity = (Activity) context;
        mUIImmersiveState = PlatformCompat.current().getImmersiveState(activity);
    }

    @Override
    public void show() {
        final Window window = getWindow();
        // Without a window the dialog is not shown at all.
        if (window == null)
            return;
        // The window is shown unfocusable with the activity's flags already on its decor view.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final View view = window.getDecorView();
        if (view != null) {
            view.setFocusable(false);
            // OR keeps whatever flags the decor view already has and adds the activity's on top.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | mUIImmersiveState);
        }
        super.show();
        // Cleared only after super.show, so the window is added unfocusable and becomes focusable
        // once it is showing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
