/*
 * Builds the help and feedback screen. It records a page view, then wires a back icon, three
 * entries that each open a fixed web page through Nav, and a button that opens the feedback
 * address from URLUtil. Each of the three entries sends a click event through UTUtil before it
 * navigates; the feedback button sends none.
 */
package com.talvario.designermine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.util.URLUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

public class HelpAndFeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);

        PageTrackHelper.trackActivityPage(this, "Page_helpCenter", "a2157c.b97631670");

        View ivHelpBack = findViewById(R.id.ivHelpBack);
        View itemPickUpQAApp = findViewById(R.id.itemPickUpQAApp);
        View itemPickUpQAPC = findViewById(R.id.itemPickUpQAPC);
        View item3DHelpCenter = findViewById(R.id.item3DHelpCenter);
        View btnHelpFeedback = findViewById(R.id.btnHelpFeedback);

        ivHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so any back handling in
                // BaseActivity or the framework still applies.
                onBackPressed();
            }
        });

        itemPickUpQAApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app and PC entries report the same collectionQAClick event; only the page
                // they open differs.
                UTUtil.clickEventTrack("Page_helpCenter", "collectionQAClick", null);
                Nav.from(v.getContext()).toUri("https://www.yuque.com/example-team/help-docs/app-qa");
            }
        });

        itemPickUpQAPC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_helpCenter", "collectionQAClick", null);
                Nav.from(v.getContext()).toUri("https://www.yuque.com/example-team/help-docs/pc-qa");
            }
        });

        item3DHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_helpCenter", "toolQAClick", null);
                Nav.from(v.getContext()).toUri("https://www.yuque.com/example-tools/help-center");
            }
        });

        btnHelpFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is fetched from URLUtil on each tap rather than stored.
                Nav.from(v.getContext()).toUri(URLUtil.getFeedbackUrl());
            }
        });
    }


}
