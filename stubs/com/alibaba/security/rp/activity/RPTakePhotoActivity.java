/** Stand-in for the identity-verification SDK's RPTakePhotoActivity: the screen that takes the ID photos. The camera is a device that is not used here (a plain stand-in): the screen closes at once with no photos. */
package com.alibaba.security.rp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RPTakePhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("typeArray", getIntent().getIntArrayExtra("typeArray"));
        result.putExtra("errorMsg", "NO_CAMERA");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
