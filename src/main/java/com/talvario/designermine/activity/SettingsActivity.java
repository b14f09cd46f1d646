package com.talvario.designermine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designermine.R;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 *　设置页面
 */

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The layout holds the profile module's rows too: this page shows its own rows in their place.
        findViewById(R.id.llProfileSettingsRows).setVisibility(View.GONE);
        findViewById(R.id.llDesignerSettingsRows).setVisibility(View.VISIBLE);
        View ivSettingsBack = findViewById(R.id.ivSettingsBack);
        View itemPushSettings = findViewById(R.id.itemPushSettings);
        View itemAboutUs = findViewById(R.id.itemAboutUs);
        TextView tvVersionName = findViewById(R.id.tvVersionName);
        View itemLogoff = findViewById(R.id.itemLogoff);
        View itemPrivacySetting = findViewById(R.id.itemPrivacySetting);
        View itemFeedback = findViewById(R.id.itemFeedback);
        View btnLogout = findViewById(R.id.btn_logout);
        ivSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.this.finish();
            }
        });
        itemPushSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the click, with a page name, an event name and no extra argument, before
                // the address is passed on.
                UTUtil.clickEventTrack("Page_designerpersonal","pushconfigClick",null);
                Nav.f(view.getContext()).A("talvario://m.talvario.com/pushSettings");
            }
        });

        itemAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.f(view.getContext()).A("talvario://m.talvario.com/aboutUs");
            }
        });
        // Only this view is checked for null: when the layout lacks the label, the version text is
        // skipped instead of set.
        if (tvVersionName != null) {
            // The label is a fixed prefix followed by the app's version name, so a version name of
            // 3.2.0 shows as the prefix then 3.2.0.
            tvVersionName.setText("版本" + AppPackageInfo.getVersionName());
        }

        itemLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.f(view.getContext()).A("talvario://m.talvario.com/logoff");
            }
        });

        itemPrivacySetting.setOnClickListener((view)->{
            Nav.f(view.getContext()).A("talvario://m.talvario.com/privacySettings");
        });

        itemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Nav.f(view.getContext()).A("talvario://m.talvario.com/helpAndFeedback");
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DesignerLogin.getInstance().logout2();
            }
        });

        onSetupFinished();
    }

    /**
     * Empty hook that is public and can be overridden, so a subclass can add work that needs all
     * the rows and their listeners already set up; this class does nothing here.
     */
    public void onSetupFinished(){}
}
