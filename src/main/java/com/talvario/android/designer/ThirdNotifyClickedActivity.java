/*
 * Receives notification clicks through the Agoo base activity. onMessage lets the base class
 * handle the intent first, then logs its extras and opens the message URL through SjjPush using
 * the id and body extras. It finishes afterwards, so the activity does not stay open.
 */
package com.talvario.android.designer;

import android.content.Intent;
import android.os.Bundle;

import com.talvario.designermsgcenter.push.SjjPush;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.BaseNotifyClickActivity;

public class ThirdNotifyClickedActivity extends BaseNotifyClickActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.e("ThirdNotifyClickedActivity", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        ALog.e("ThirdNotifyClickedActivity", "onMessage");
        // super runs first so the base class processes the intent before the URL is opened.
        super.onMessage(intent);
        ALog.e("ThirdNotifyClickedActivity", "" + intent.getExtras());
        String body = intent.getStringExtra("body");
        SjjPush.openMessageUrl(intent.getStringExtra("id"), body);
        // Closes the activity once the URL has been handed off.
        finish();
    }
}
