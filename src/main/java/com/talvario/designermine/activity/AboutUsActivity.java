/*
 * Shows the about screen: onCreate inflates layout_about_us, then initViews wires the back button,
 * fills the version label and attaches click handlers to four agreement rows. Each agreement
 * handler passes one fixed address string to Nav.f(context).A, and the handlers differ only in
 * that string. The view fields are assigned only in initViews.
 */
package com.talvario.designermine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.R;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.feature.view.TTextView;

public class AboutUsActivity extends BaseActivity {

    private TTextView mVersionTV = null;
    private ImageView mBack = null;
    private View userProtocolArea = null;
    private View userPrivacyArea = null;

    private void initViews(){
        mBack = findViewById(R.id.back);
        // The null checks let this run against a layout that lacks any of these views; the handler
        // for a missing view is simply not attached.
        if (mBack != null){
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish closes only this activity, so control returns to whatever screen
                    // started it.
                    AboutUsActivity.this.finish();
                }
            });
        }

        mVersionTV = findViewById(R.id.version);
        if (mVersionTV != null ){
            // The version name gets a "V" prefix, so a version name of 1.2.0 displays as V1.2.0.
            mVersionTV.setText("V" + AppPackageInfo.getVersionName());
        }

        userProtocolArea = findViewById(R.id.user_protocal_area);
        if (userProtocolArea != null){
            userProtocolArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Nav.f(view.getContext())
                            .A("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108131426_28296.html?shareDisable=true&refreshDisable=true");
                }
            });
        }

        userPrivacyArea = findViewById(R.id.user_privacy_area);
        if (userPrivacyArea != null) {
            userPrivacyArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Nav.f(view.getContext())
                            .A("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108121326_66216.html?shareDisable=true&refreshDisable=true");
                }
            });
        }

        // Unlike the rows above, these two lookups are not null-checked, so the layout must
        // contain itemPickUpProtocol1 and itemPickUpProtocol2 or initViews throws a
        // NullPointerException.
        findViewById(R.id.itemPickUpProtocol1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.f(view.getContext())
                        .A("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao201812211915_48194.html");
            }
        });

        findViewById(R.id.itemPickUpProtocol2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.f(view.getContext()).A("https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202003161101_84610.html");
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because every findViewById there searches the
        // inflated layout.
        setContentView(R.layout.layout_about_us);
        initViews();

    }
}
