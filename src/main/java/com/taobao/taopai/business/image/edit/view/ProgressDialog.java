/*
 * A progress dialog that uses a fixed style and layout, and does not close when the user touches
 * outside it.
 */
package com.taobao.taopai.business.image.edit.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.taobao.ihomed.R;

public class ProgressDialog extends Dialog {
    private TextView mTextMessage;

    public ProgressDialog(Context context) {
        super(context, R.style.Widget_Progress_Dialog);
        setContentView(R.layout.taopai_progress_dialog);
        setCanceledOnTouchOutside(false);
        mTextMessage = findViewById(R.id.message);
    }
}
