package com.taobao.android.publisher.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the publisher SDK's base screen: a plain AppCompat activity. */
public class BaseActivity extends AppCompatActivity {
    /** Lays the screen out under the status bar, whose icons turn dark over the light page. */
    public void immersive() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
