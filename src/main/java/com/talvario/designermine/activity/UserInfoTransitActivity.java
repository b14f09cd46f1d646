/*
 * Shows the personal-info screen with two rows, basic info and certification, each with a
 * completion label. onCreate registers a local broadcast receiver and binds the views. onResume
 * and each "action_auth_info_changed" broadcast query DesignerUserAuthManager, and the callback
 * passes the returned UserAuthStatus to updateStatusViews. That method replaces the row click
 * handlers, when their addresses are non-empty, with handlers holding the new status, and it
 * recolors both labels. onDestroy unregisters the receiver that onCreate registered.
 */
package com.talvario.designermine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserAuthStatus;
import com.talvario.android.userauth.interfaces.IUserAuthCallBack;
import com.talvario.android.userauth.util.UserAuthURLUtil;
import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.R;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * 我的-个人信息页面
 */

public class UserInfoTransitActivity extends BaseActivity {

    private View basicInfoItem;
    private View authorizeInfoItem;
    private TextView baseInfoStatusView;
    private TextView authInfoStatusView;

    /**
     * Every non-null intent starts a fresh status query, since the filter already restricts the
     * action. Any Throwable is caught and printed, so a failure does not escape onReceive.
     */
    private final BroadcastReceiver authInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    requestUserAuthStatus();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    };

    /**
     * updateStatusViews touches views, so this callback must arrive on the main thread.
     */
    private void requestUserAuthStatus() {
        DesignerUserAuthManager.queryAuthStatus(new IUserAuthCallBack() {
            @Override
            public void onAuthStatusChanged(UserAuthStatus status) {
                updateStatusViews(status);
            }
        });
    }

    /**
     * Role selection takes priority: an unfinished role always opens the role page, even when
     * basic info is done, and only a finished role opens the basic-info page. The method is
     * package-private so ConfirmDialogListener can call it.
     */
    final void navigateToUserAuth(UserAuthStatus status) {
        if (!status.roleSelectFinished) {
            Nav.f(this).A(UserAuthURLUtil.getRoleUrl());
        }else {
            Nav.f(this).A(UserAuthURLUtil.getBasicInfoUrl());
        }
    }

    private void registerAuthReceiver() {
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(authInfoReceiver,
                        new IntentFilter("action_auth_info_changed"));
    }

    private void unregisterAuthReceiver() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(authInfoReceiver);
    }

    /**
     * Dereferences the four view fields, so it must run after initViews; onCreate always precedes
     * onResume, which ensures this for the first query.
     */
    private void updateStatusViews(UserAuthStatus status) {
        // With an empty basic-info URL, no new handler is set and any earlier handler stays in
        // place.
        if (!TextUtils.isEmpty(UserAuthURLUtil.getBasicInfoUrl())) {
            basicInfoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.clickEventTrack("Page_personalInfo","basicInfoClick",null);
                    navigateToUserAuth(status);
                }
            });
        }

        // The certification handler captures the URL read at this moment, so a later URL change
        // takes effect only on the next status update.
        String url = UserAuthURLUtil.getCertificationInfoUrl();
        if (!TextUtils.isEmpty(url)) {
            authorizeInfoItem.setOnClickListener(new AuthInfoClickListener(this, status, url));
        }

        // Finished states show gray and pending states show red; these six-digit hex strings parse
        // to fully opaque colors.
        if (status.basicInfoFinished) {
            baseInfoStatusView.setText("已完善");
            baseInfoStatusView.setTextColor(Color.parseColor("#666666"));
        }else {
            baseInfoStatusView.setText("待完善");
            baseInfoStatusView.setTextColor(Color.parseColor("#FF3D3D"));
        }

        // This label follows confirmInfoFinished, while AuthInfoClickListener gates on
        // basicInfoFinished and roleSelectFinished, so the row can read "待提交" and still open the
        // certification page.
        if(status.confirmInfoFinished) {
            authInfoStatusView.setText("已提交");
            authInfoStatusView.setTextColor(Color.parseColor("#666666"));
        } else {
            authInfoStatusView.setText("待提交");
            authInfoStatusView.setTextColor(Color.parseColor("#FF3D3D"));
        }
    }

    private void initViews() {
        baseInfoStatusView = findViewById(R.id.tvMineBaseInfoStatus);
        authInfoStatusView = findViewById(R.id.tvMineAuthInfoStatus);
        basicInfoItem = findViewById(R.id.itemBasicInfo);
        authorizeInfoItem = findViewById(R.id.itemAuthorizeInfo);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_transit);
        PageTrackHelper.trackActivityPage(this,"Page_personalInfo","a2157c.b97668626");
        // Registered in onCreate and removed in onDestroy, so broadcasts are received even while
        // the activity is not in the foreground.
        registerAuthReceiver();
        initViews();
        findViewById(R.id.ivUserInfoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoTransitActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterAuthReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the labels after the user returns from the role,
        // basic-info or certification pages opened here.
        requestUserAuthStatus();
    }
}
