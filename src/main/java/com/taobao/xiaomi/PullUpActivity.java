package com.taobao.xiaomi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes itself as soon as it is created.
 */
public class PullUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before finish, as Activity requires.
        super.onCreate(savedInstanceState);
        finish();
    }
}
