/*
 * Sets up the settings screen: a back icon that finishes the activity, a version label, and four
 * entries that each open an in-app page through Nav, namely push settings, about, account deletion
 * and privacy settings. Only the push settings entry sends a click event.
 */
package com.talvario.designermine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.components.BaseActivity;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        View ivSettingsBack = findViewById(R.id.ivSettingsBack);
        View itemPushSettings = findViewById(R.id.itemPushSettings);
        View itemAboutUs = findViewById(R.id.itemAboutUs);
        TextView tvVersionName = findViewById(R.id.tvVersionName);
        View item_logoff = findViewById(R.id.itemLogoff);
        View private_setting = findViewById(R.id.itemPrivacySetting);

        ivSettingsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        itemPushSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_designerMy", "pushconfigClick", null);
                Nav.from(v.getContext()).toUri("talvario://m.talvario.com/pushSettings");
            }
        });

        itemAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.from(v.getContext()).toUri("talvario://m.talvario.com/aboutUs");
            }
        });

        // Only this view is null-checked, so a layout without the label still opens. The label
        // shows the app version after a fixed Chinese prefix.
        if (tvVersionName != null) {
            tvVersionName.setText("版本" + AppPackageInfo.getAppVersion());
        }

        item_logoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.from(v.getContext()).toUri("talvario://m.talvario.com/logoff");
            }
        });

        // Written as a lambda, but it works the same way as the anonymous listeners above.
        private_setting.setOnClickListener(v -> {
            Nav.from(v.getContext()).toUri("talvario://m.talvario.com/privacySettings");
        });

    }

}
