/*
 * Shows two entries, basic info and authentication, each with a completion label, and links each
 * to its page through Nav. onCreate binds the views and the back button. Each onResume asks
 * UserInfoStatusUtil for a fresh status, and when it arrives, updateInfoStatus sets the labels,
 * the dot markers and the click handlers. No click handler is set on either item until the status
 * arrives, and each resume that brings a status overwrites the earlier handlers and labels.
 */
package com.talvario.designermine;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.util.UserInfoStatusUtil;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * 个人信息跳转界面（含基本信息、认证信息）
 */

public class UserInfoTransitActivity extends BaseActivity {

    /**
     * These four views are bound in onCreate, and updateInfoStatus relies on them being bound
     * before it runs.
     */
    public TextView tvBaseInfoStatus;
    public TextView tvAuthInfoStatus;

    public View itemBaseInfo;
    public View itemAuthInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_transit);
        PageTrackHelper.trackActivityPage(this,"Page_personalInfo","a2157c.b97668626");
        tvBaseInfoStatus = findViewById(R.id.tvMineBaseInfoStatus);
        tvAuthInfoStatus = findViewById(R.id.tvMineAuthInfoStatus);
        View ivBack = findViewById(R.id.ivUserInfoBack);
        itemBaseInfo = findViewById(R.id.itemBasicInfo);
        itemAuthInfo = findViewById(R.id.itemAuthorizeInfo);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoTransitActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new LiveData is made on each resume. The observer is tied to this activity's lifecycle
        // and removes itself after the first non-null value, so each request updates the screen
        // once.
        LiveData<UserInfoStatusUtil.UserInfoStatus> liveData = UserInfoStatusUtil.getUserInfoStatus();
        liveData.observe(this, new Observer<UserInfoStatusUtil.UserInfoStatus>() {
            @Override
            public void onChanged(UserInfoStatusUtil.UserInfoStatus userInfoStatus) {
                if (userInfoStatus != null) {
                    updateInfoStatus(userInfoStatus);
                    liveData.removeObserver(this);
                }
            }
        });
    }

    /**
     * Order matters: the auth item first gets its normal listener, and when basic info is
     * unfinished that listener is replaced by the alert. For example, if basic info is unfinished
     * and an auth URL exists, tapping the auth item shows the alert instead of opening the auth
     * URL.
     */
    public final void updateInfoStatus(UserInfoStatusUtil.UserInfoStatus userInfoStatus) {
        final String baseInfoUrl = userInfoStatus.getBasicInfoUrl();
        // With an empty URL no listener is set, so a listener set by an earlier update stays in
        // place.
        if (!TextUtils.isEmpty(baseInfoUrl)) {
            itemBaseInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.clickEventTrack("Page_personalInfo","basicInfoClick",null);

                    Nav.from(v.getContext()).toUri(baseInfoUrl);
                }
            });
        }
        final String authInfoUrl = userInfoStatus.getAuthInfoUrl();
        if (!TextUtils.isEmpty(authInfoUrl)) {
            itemAuthInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.clickEventTrack("Page_personalInfo","authInfoClick",null);

                    Nav.from(v.getContext()).toUri(authInfoUrl);
                }
            });
        }
        if (userInfoStatus.isBaseInfoFinish()) {
            // Clearing the drawables removes a dot left by an earlier update.
            tvBaseInfoStatus.setCompoundDrawablesRelative(null, null, null, null);
            tvBaseInfoStatus.setText("已完善");
        } else {
            tvBaseInfoStatus.setText("待完善");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(0xFFEB5D46);
            // The circle is 9dp square. setBounds is required because setCompoundDrawablesRelative
            // draws with the drawable's existing bounds.
            gradientDrawable.setBounds(0, 0, DimensionUtil.dip2px(9.0f), DimensionUtil.dip2px(9.0f));
            tvBaseInfoStatus.setCompoundDrawablesRelative(gradientDrawable, null, null, null);
            itemAuthInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The lambda dismisses the dialog and opens the basic-info URL captured at
                    // update time, and only does so when that URL is non-empty.
                    DialogUtils.alert(v.getContext(), "请先完善基本资料",
                            null,
                            "立即完善基本资料",
                            null, (dialog, which) -> {
                                dialog.dismiss();
                                if (!TextUtils.isEmpty(baseInfoUrl)) {
                                    Nav.from(v.getContext()).toUri(baseInfoUrl);
                                }
                            }, null);
                }
            });
        }
        if (userInfoStatus.isAuthFinish()) {
            tvAuthInfoStatus.setCompoundDrawablesRelative(null, null, null, null);
            tvAuthInfoStatus.setText("已完善");
        } else {
            // An unfinished authentication only changes the label and adds the dot; it leaves the
            // auth item's click handler as it is.
            tvAuthInfoStatus.setText("待完善");
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(0xFFEB5D46);
            gradientDrawable.setBounds(0, 0, DimensionUtil.dip2px(9.0f), DimensionUtil.dip2px(9.0f));
            tvAuthInfoStatus.setCompoundDrawablesRelative(gradientDrawable, null, null, null);
        }

    }
}
