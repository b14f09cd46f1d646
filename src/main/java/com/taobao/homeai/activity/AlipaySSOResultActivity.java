package com.taobao.homeai.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Where the sign-on hand-off of the login page (CustomSsoFragment) returns. The page itself
 * listens for the login broadcasts, so this screen only closes and gives the page back.
 */
public class AlipaySSOResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
