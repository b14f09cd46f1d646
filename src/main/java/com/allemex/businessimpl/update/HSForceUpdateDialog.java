/*
 * Shows a blocking update prompt in which both the update button and the whole root area send the
 * user to the app market through AppMarketUtils.
 */
package com.allemex.businessimpl.update;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.common.utils.AppMarketUtils;
import com.talvario.appinfo.AppGlobals;

public class HSForceUpdateDialog extends AppCompatDialog {

    public HSForceUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With outside taps disabled and the back press ignored, the market link is the only
        // response the dialog offers.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.hs_dialog_force_update);
        findViewById(R.id.update).setOnClickListener(this::update);
        findViewById(R.id.root).setOnClickListener(this::update);
    }

    /**
     * Takes a View so it can serve directly as the click handler for both views.
     */
    public final void update(View view) {
        AppMarketUtils.goAppsMarket(AppGlobals.getApplication());
    }

    // Back press is ignored so the update cannot be dismissed
    @Override
    public void onBackPressed() {
    }
}
