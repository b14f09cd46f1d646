/*
 * Reads and toggles immersive and translucent-navigation state through the view's system UI
 * visibility bits and the window's FLAG_TRANSLUCENT_NAVIGATION, and reports translucent mode as
 * supported.
 */
package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

@TargetApi(19)
public class Kitkat extends JellyBeanMR1 {
    @Override
    public boolean isImmersiveView(View view) {
        // One of the bits removeImmersiveState clears.
        return (view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0;
    }

    @Override
    public void translucentSystemNavigationBar(Activity activity, boolean translucent) {
        // true sets the flag on the activity's current window, and false clears it.
        if (translucent) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public int getImmersiveState(Activity activity) {
        return 5894;
    }

    // Clears the immersive-sticky and hide-navigation/fullscreen bits.
    @Override
    public int removeImmersiveState(int flags) {
        return flags & ~0x1006;
    }

    @Override
    public boolean supportTranslucentMode() {
        return true;
    }
}
