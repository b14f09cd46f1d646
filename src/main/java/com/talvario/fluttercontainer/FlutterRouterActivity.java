/*
 * A pass-through activity that reads pageName, arguments and uniqueid from its launch intent,
 * opens the matching transparent Flutter page, then finishes at once.
 */
package com.talvario.fluttercontainer;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.utils.NavUtils;

public class FlutterRouterActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent()!=null){
            FlutterPageHelper.openTransparentPage(this,NavUtils.getParamOrDefault(NavUtils.bundleFromIntent(getIntent()), "pageName", ""),
                    NavUtils.getParamOrDefault(NavUtils.bundleFromIntent(getIntent()), "arguments", ""),
                    NavUtils.getParamOrDefault(NavUtils.bundleFromIntent(getIntent()), "uniqueid", ""));
        }
        // Runs whether or not an intent was found, so this activity never stays open.
        finish();
    }
}
