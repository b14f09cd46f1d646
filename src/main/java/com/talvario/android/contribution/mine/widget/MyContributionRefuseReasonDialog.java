/*
 * Dialog that shows a reason given at construction: onCreate inflates the binding, makes the
 * window full width with a transparent background, puts the reason into the text view and wires
 * the close icon to dismiss. The reason is read only in onCreate, so it stays fixed for the
 * dialog's life.
 */
package com.talvario.android.contribution.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.talvario.android.contribution.databinding.LayoutMyContributionRefuseReasonBinding;

/**
 * Shows why a contribution was refused; the close icon dismisses it.
 */
public class MyContributionRefuseReasonDialog extends AppCompatDialog {

    private final CharSequence reason;

    public MyContributionRefuseReasonDialog(Context context, CharSequence reason) {
        super(context);
        this.reason = reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutMyContributionRefuseReasonBinding binding = LayoutMyContributionRefuseReasonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The window is adjusted after setContentView; the null check leaves the default window in
        // place when there is none.
        Window window = getWindow();
        if (window != null) {
            // The transparent background means only the inflated layout's own background is drawn;
            // the width spans the parent while the height wraps the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvMyContributionRefuseReason.setText(reason);
        binding.ivMyContributionRefuseReasonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
