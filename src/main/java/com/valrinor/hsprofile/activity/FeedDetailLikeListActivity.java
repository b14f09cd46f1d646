/*
 * Shows the list of users who liked a post, hosted in the common single-fragment activity. Both
 * the title and the fragment are driven by query parameters of the launching intent's data URI:
 * "count" fills the title, and "itemId" plus the optional "caseFrom" configure
 * DesignLikeUserListFragment. Without a data URI the screen closes at once.
 */
package com.valrinor.hsprofile.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.common.HSCommonActivity;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hsprofile.fragment.DesignLikeUserListFragment;
import com.taobao.hsresource.R;

/**
 * 查看帖子的点赞列表
 */
public class FeedDetailLikeListActivity extends HSCommonActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "community_like_list", "a21deg.b58518529");
        Uri uri = getIntent().getData();
        if (uri == null) {
            // 无有效参数，直接关闭
            finish();
            return;
        }
        String likeCount = uri.getQueryParameter("count");
        updateTitle(likeCount);
    }

    @NonNull
    @Override
    public Fragment provideFragment() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String itemId = uri.getQueryParameter("itemId");
            String caseCode = uri.getQueryParameter("caseFrom");
            // itemId is required to build the configured list, while caseFrom may be null. With no
            // URI or no itemId, a fragment without arguments is returned.
            if (itemId != null) {
                return DesignLikeUserListFragment.newInstance(itemId, caseCode);
            }
        }
        return new DesignLikeUserListFragment();
    }

    public void updateTitle(String count) {
        // The count is inserted as-is into the localized title format, so it may be null when the
        // URI has no "count" parameter.
        showTitle(getString(R.string.community_like_list_title, count));
    }
}
