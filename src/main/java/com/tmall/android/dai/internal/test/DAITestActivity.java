/*
 * Debug dashboard showing a snapshot of SDK state: the SDK version string, config version,
 * downgrade and library-loaded status, user identifiers, device ABIs, and the enable switches and
 * monitored event ids kept in SdkContext. The values are read once, when the views are set up, and
 * are not refreshed while the screen stays open. Five buttons each open one of the other test
 * activities.
 */
package com.tmall.android.dai.internal.test;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.soloader.SoLoader;

import java.util.Arrays;

/**
 * DAI 测试界面
 */
public class DAITestActivity extends BaseTestActivity {
    @Override
    public int getLayoutResID() {
        // The layout must contain every view id looked up in setupViews, because the findViewById
        // results are used without null checks.
        return R.layout.dai_activity_test;
    }

    /**
     * Boolean flags are shown as Chinese labels for downgraded or not, loaded or not, and on or
     * off. The user id and utdid fall back to an empty string when no user adapter is bound, and
     * the adapter is looked up again for each value. The ABI list comes from
     * SoLoader.getSupportedAbis, so it matches the list used to choose a library download.
     */
    @Override
    public void setupViews() {
        super.setupViews();

        ((TextView) findViewById(R.id.sdk_version)).setText("1.1.1.7 (2)");
        ((TextView) findViewById(R.id.dai_config_version)).setText(SdkContext.getInstance().getConfigVersion());
        ((TextView) findViewById(R.id.downgrade)).setText(SdkContext.getInstance().isDaiDowngrade() ? "已降级" :
                "未降级");
        ((TextView) findViewById(R.id.so_lib)).setText(SdkContext.getInstance().isSoLibLoaded() ? "已加载" :
                "未加载");
        ((TextView) findViewById(R.id.user_id)).setText(AdapterBinder.getUserAdapter() == null ? "" :
                AdapterBinder.getUserAdapter().getUserId());
        ((TextView) findViewById(R.id.utdid)).setText(AdapterBinder.getUserAdapter() != null ?
                AdapterBinder.getUserAdapter().getUtdid() : "");
        ((TextView) findViewById(R.id.supported_abis)).setText(Arrays.toString(SoLoader.getSupportedAbis()));
        ((TextView) findViewById(R.id.maxcompute_enabled)).setText(SdkContext.getInstance().isDaiEnabled() ? "开启" : "关闭");
        ((TextView) findViewById(R.id.tensorflow_enabled)).setText(SdkContext.getInstance().isComputeEnabled() ? "开启" : "关闭");
        ((TextView) findViewById(R.id.ut_read_enabled)).setText(SdkContext.getInstance().isUtReadEnabled() ? "开启" : "关闭");
        ((TextView) findViewById(R.id.ut_write_enabled)).setText(SdkContext.getInstance().isUtWriteEnabled() ? "开启" : "关闭");
        ((TextView) findViewById(R.id.ut_event_ids)).setText(Arrays.toString(SdkContext.getInstance().getUtMonitorEventIds()));
        ((TextView) findViewById(R.id.datachannel_read_enabled)).setText(SdkContext.getInstance().isDataChannelReadEnabled() ? "开启" : "关闭");
        ((TextView) findViewById(R.id.datachannel_write_enabled)).setText(SdkContext.getInstance().isDataChannelWriteEnabled() ? "开启" : "关闭");

        // Each listener starts its target activity from the clicked view's context, and none
        // passes extras.
        findViewById(R.id.model_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ModelTestActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        findViewById(R.id.database_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DatabaseTestActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        findViewById(R.id.datachannel_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DataChannelTestActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        findViewById(R.id.storage_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), StorageTestActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        findViewById(R.id.windvane_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WindvaneTestActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }
}
