/*
 * Shows a full-screen dialog for a scan that found nothing, with a confirm button and a close icon
 * that both dismiss it.
 */
package com.taobao.taopai.business.pose.barcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.taobao.ihomed.R;

public class ScanNoResultWindow extends Dialog {
    public ScanNoResultWindow(@NonNull Context context) {
        super(context);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because once content is set,
        // window features can no longer be requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_scan_noresult);

        findViewById(R.id.btn_confirm).setOnClickListener(mDismissListener);
        findViewById(R.id.iv_close).setOnClickListener(mDismissListener);

        // A translucent black window background dims the screen behind the dialog, and the
        // MATCH_PARENT layout stretches the window to full size.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * listener for dismiss dialog
     */
    private View.OnClickListener mDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ScanNoResultWindow.this.dismiss();
        }
    };
}
