/*
 * Notification settings screen. The back icon closes it, and the message button opens the system
 * notification settings through NotificationUtils. The button label is recomputed from the current
 * notification state in onResume and onRestart, so it reflects changes made in settings once the
 * user comes back.
 */
package com.taobao.ihomed.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.ihomed.tool.NotificationUtils;

public class PushActivity extends AppCompatActivity {

    TextView messageButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.push_setting);
        // Kept in a field because the lifecycle hooks relabel it, and the same view gets the click
        // listener below.
        messageButton = (TextView) findViewById(ResourceIds.id.message_btn);

        findViewById(ResourceIds.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(ResourceIds.id.message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtils.openNotificationSettings(PushActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label offers the opposite of the current state: the first string when notifications
        // are enabled, the second when they are disabled.
        messageButton.setText(NotificationUtils.isNotificationEnabled((Context) this) ? "去关闭" : "去开启");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        messageButton.setText(NotificationUtils.isNotificationEnabled((Context) this) ? "去关闭" : "去开启");
    }
}
