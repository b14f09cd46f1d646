/*
 * Keeps a dialog window from disturbing the activity's immersive mode. The activity's system UI
 * state is read once when the handler is built. beforeShow makes the dialog window not focusable
 * and applies that saved state to its decor view, and afterShow clears the flag again.
 */
package com.evrinex.valrinor.util.view;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrinor.talvario.helpers.platform.PlatformCompat;

public class HSImmersiveDialogHandler {

    public int mUIImmersiveState;

    public HSImmersiveDialogHandler(Activity activity) {
        mUIImmersiveState = PlatformCompat.current().getImmersiveState(activity);
    }

    /**
     * A null window is ignored.
     */
    public void beforeShow(Window window) {
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Make the decor view non-focusable and apply the activity's immersive system UI state
            decorView.setFocusable(false);
            decorView.setSystemUiVisibility(mUIImmersiveState);
        }
    }

    public void afterShow(Window window) {
        if (window == null) {
            return;
        }
        // Clearing the flag lets the window take focus and key input again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

}
