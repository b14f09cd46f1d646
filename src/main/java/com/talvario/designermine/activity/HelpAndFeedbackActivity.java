/*
 * Builds the help screen: after inflating activity_help_and_feedback and registering a page view
 * with PageTrackHelper, onCreate looks up five views and attaches one click handler to each. The
 * back icon calls onBackPressed. Three question rows record a click event and pass a fixed address
 * to Nav.f(context).A. The feedback button passes whatever URLUtil.getFeedbackUrl returns at click
 * time and makes no tracking call.
 */
package com.talvario.designermine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.R;
import com.talvario.designermine.util.URLUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * 帮助与反馈
 */

public class HelpAndFeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);
        PageTrackHelper.trackActivityPage(this,"Page_helpCenter","a2157c.b97631670");
        // None of these lookups is null-checked, so every id must exist in the layout or onCreate
        // fails while attaching listeners.
        View ivHelpBack = findViewById(R.id.ivHelpBack);
        View itemPickUpQAApp = findViewById(R.id.itemPickUpQAApp);
        View itemPickUpQAPC = findViewById(R.id.itemPickUpQAPC);
        View item3DHelpCenter = findViewById(R.id.item3DHelpCenter);
        View btnHelpFeedback = findViewById(R.id.btnHelpFeedback);
        ivHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed is used rather than finish, so the activity's normal back handling
                // applies.
                HelpAndFeedbackActivity.this.onBackPressed();
            }
        });
        itemPickUpQAApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.clickEventTrack("Page_helpCenter","collectionQAClick",null);
                Nav.f(view.getContext()).A("https://www.yuque.com/books/share/7f03339a-0d8a-4a3c-8078-ab077e0041f7?#");
            }
        });
        // The app and PC rows report the same event name and open the same address, so their
        // clicks cannot be told apart in tracking.
        itemPickUpQAPC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.clickEventTrack("Page_helpCenter","collectionQAClick",null);
                Nav.f(view.getContext()).A("https://www.yuque.com/books/share/7f03339a-0d8a-4a3c-8078-ab077e0041f7?#");
            }
        });
        item3DHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UTUtil.clickEventTrack("Page_helpCenter","toolQAClick",null);
                Nav.f(view.getContext()).A("https://www.yuque.com/tuvgqa/ro7fc0");
            }
        });
        btnHelpFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The feedback URL is fetched on each click rather than once in onCreate.
                Nav.f(view.getContext()).A(URLUtil.getFeedbackUrl());
            }
        });
    }
}
