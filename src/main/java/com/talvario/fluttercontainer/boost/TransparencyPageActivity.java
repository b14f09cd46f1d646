/*
 * A FlutterBoost page activity that, after each resume and after the superclass runs, makes the
 * status bar transparent and calls setLightStatusBar with true.
 */
package com.talvario.fluttercontainer.boost;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talvario.utils.ImmersiveStatusBarUtils;

public class TransparencyPageActivity extends FlutterBoostActivity {

    @Override
    public void onPostResume() {
        super.onPostResume();
        ImmersiveStatusBarUtils.setTransparentStatusBar(this);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(),true);
    }
}
