/*
 * Screen for turning push delivery on or off. Each resume checks whether system notifications are
 * allowed. If they are not, the screen hides the switch and shows a row that opens the system
 * settings. If they are, it presets the switch from the locally stored push_flag and then
 * overwrites it with the server value. Toggling the switch binds or unbinds Agoo, stores the new
 * flag only when that call succeeds, and re-reads the server value when it fails.
 */
package com.talvario.designermsgcenter.push;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.KV;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designermsgcenter.R;
import com.talvario.designermsgcenter.api.MsgCenterStore;
import com.talvario.designermsgcenter.api.PushFlagResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.NotificationsUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.TaobaoRegister;

public class PushActivity extends BaseActivity {

    private SwitchCompat pushSwitch;
    private LinearLayout openPushLayout;
    private LinearLayout pushSoundLayout;
    private View soundSettingView;
    private TextView pushHintView;
    TextView deviceIdView;
    TextView userIdView;

    /**
     * Runs from onResume, so the layout is rebuilt each time the user returns, for example from
     * the system settings opened by this screen.
     */
    private void refreshPushState() {
        if (!PushPermission.isNotificationEnabled()) {
            showPermissionGuideUi();
        } else {
            showPushEnabledUi();
        }
    }

    private void syncPushFlag(){
        // On success the server status replaces both the switch state and the cached flag. Errors
        // only print the trace and leave the cached value on screen.
        MsgCenterStore.getPushFlag(new IRequestCallback<PushFlagResponse>() {
            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onSuccess(PushFlagResponse data) {
                // setChecked fires the switch listener when the state actually changes, so a
                // server value that differs from the cached one also starts a bind or unbind call.
                pushSwitch.setChecked(data.status);
                KV.getDefault().putBoolean2("push_flag", data.status);
            }
        });
    }

    /**
     * system notifications are enabled
     */
    private void showPushEnabledUi() {
        // Defaults to true, so before any value has been stored the switch shows on until the
        // server answers.
        boolean flag = KV.getDefault().getBoolean("push_flag", true);
        pushSwitch.setChecked(flag);
        // The sync starts after the cached value is applied, so the later server answer wins.
        syncPushFlag();
        pushSoundLayout.setVisibility(View.VISIBLE);
        openPushLayout.setVisibility(View.GONE);
        pushSwitch.setVisibility(View.VISIBLE);
        pushHintView.setText(R.string.push_operation_hint);
    }

    private void showPermissionGuideUi() {
        pushHintView.setText(R.string.push_operation_hint_sys);
        openPushLayout.setVisibility(View.VISIBLE);
        pushSwitch.setVisibility(View.GONE);
        pushSoundLayout.setVisibility(View.GONE);

        // The listener is set again on every refresh, but the row is visible only while system
        // notifications are disabled.
        openPushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationsUtils.openNotificationSettings(PushActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_setting);
        pushSwitch = findViewById(R.id.switch_push);
        findViewById(R.id.debug_info).setVisibility(View.GONE);
        pushHintView = findViewById(R.id.tvPushHint);
        openPushLayout = findViewById(R.id.llOpenPush);
        pushSoundLayout = findViewById(R.id.llPushSound);
        soundSettingView = findViewById(R.id.soundSetting);
        soundSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsUtils.openNotificationSettings(PushActivity.this);
            }
        });
        // isChecked is captured by the callback, so a success stores the state the user chose, not
        // whatever the switch shows when the callback arrives.
        pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ICallback callback = new ICallback() {
                @Override
                public void onSuccess() {
                    KV.getDefault().putBoolean2("push_flag", isChecked);
                }

                @Override
                public void onFailure(String s, String s1) {
                    ToastUtils.showToast(PushActivity.this, "设置失败，请稍后重试");
                    // Puts the switch back to the server value after a failed bind or unbind. That
                    // change passes through this listener again if it alters the state.
                    syncPushFlag();
                }
            };
            if (isChecked) {
                TaobaoRegister.bindAgoo(PushActivity.this, callback);
            } else {
                TaobaoRegister.unbindAgoo(PushActivity.this, callback);
            }
        });
        findViewById(R.id.icon_back).setOnClickListener(view -> finish());
        deviceIdView = findViewById(R.id.tvDeviceId);
        userIdView = findViewById(R.id.tvUserId);
        deviceIdView.setText(AppPackageInfo.getUtdid());
        userIdView.setText(DesignerLogin.getInstance().getUserId());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh happens here rather than in onCreate, so a permission change made in the
        // system settings shows up when the user returns.
        refreshPushState();
    }
}
