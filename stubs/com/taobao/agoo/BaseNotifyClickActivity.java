package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the push SDK's BaseNotifyClickActivity: the screen a tapped push notification opens; hands its intent (extras "id", "body") to onMessage. */
public class BaseNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            onMessage(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            onMessage(intent);
        }
    }

    /** The tapped message; reported as clicked. */
    public void onMessage(Intent intent) {
        TaobaoRegister.clickMessage(this, intent.getStringExtra("id"), null);
    }
}
