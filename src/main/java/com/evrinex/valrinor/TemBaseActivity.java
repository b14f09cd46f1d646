/*
 * Base activity whose onCreate asks for a window without a title bar and locks landscape
 * orientation before any subclass code runs.
 */
package com.evrinex.valrinor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * @Description: 横竖屏判断
 */

public class TemBaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHorizontalScreenWithoutBar();
    }

    //横屏，无标题栏
    public final void setHorizontalScreenWithoutBar() {
        // requestWindowFeature must come before content is added, so subclasses call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
