/*
 * A consent row: tapping the icon toggles a checked flag read through isChecked, and a text view
 * lists the given agreements as clickable links. setAgreementList stores the list and rebuilds the
 * text. Each title carries an AgreementSpan that passes its url to Nav.f(...).A when tapped.
 */
package com.talvario.designerlogin.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.designerlogin.R;
import com.taobao.android.nav.Nav;

import java.util.List;

public class PrivacyCheckBox extends FrameLayout {
    AppCompatTextView tvProvision;
    AppCompatImageView ivCheckbox;

    /**
     * Starts false and changes only when the icon is tapped; there is no setter.
     */
    private boolean checked;

    private List<LoginAgreement> agreementList;

    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this frame, so both child views must exist in that layout before the
        // lookups below.
        inflate(getContext(), R.layout.layout_privacy_checkbox, this);
        tvProvision = findViewById(R.id.tv_login_provision);
        ivCheckbox = findViewById(R.id.iv_login_provision_check);
        ivCheckbox.setOnClickListener(view -> {
            checked = !checked;
            if (checked) {
                ivCheckbox.setImageResource(R.drawable.ic_login_provision_checked);
            } else {
                ivCheckbox.setImageResource(R.drawable.ic_login_provision_uncheck);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAgreementList(List<LoginAgreement> agreementList) {
        this.agreementList = agreementList;
        updateUI();
    }

    /**
     * For titles A and B the text reads 我已阅读并同意A和B, with A and B linked. A null list yields empty
     * text, and an empty list yields only the prefix.
     */
    private void updateUI() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (agreementList != null) {
            ssb.append("我已阅读并同意");

            int size = agreementList.size();
            for (int i = 0; i < size; i++) {
                LoginAgreement agreement = agreementList.get(i);
                // The exclusive end keeps the 和 appended next from joining the link span.
                ssb.append(agreement.title, new AgreementSpan(agreement.url), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (i != size - 1) {
                    ssb.append("和");
                }
            }
        }
        // Without LinkMovementMethod the text view would not route taps to the ClickableSpans.
        tvProvision.setMovementMethod(LinkMovementMethod.getInstance());
        tvProvision.setText(ssb);
    }

    static class AgreementSpan extends ClickableSpan {
        String url;

        AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Nav.f(widget.getContext()).A(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Fixed ARGB colour with alpha FF, so it is fully opaque. The underline is turned off,
            // so only the colour marks the link.
            ds.setColor(0xFF396EFE);
            ds.setUnderlineText(false);
        }
    }
}
