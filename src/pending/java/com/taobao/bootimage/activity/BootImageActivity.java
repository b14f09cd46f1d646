/*
 * Shows a boot-image screen described by a JSON intent extra. It builds a two-layer layout, hands
 * the inner content layer to a controller and reacts to the controller's callbacks. The static
 * launch drawable can cover the content until the controller reports success. At that point the
 * content is revealed, fatigue is recorded and show events are reported. Close and error callbacks
 * finish the activity, and so does leaving the foreground. Every finish suppresses the transition
 * animation.
 */
package com.taobao.bootimage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.bootimage.BootImageDataMgr;
import com.taobao.bootimage.data.BootImageInfo;
import com.taobao.ihomed.ResourceIds;
import com.taobao.statistic.TBS;
import com.taobao.tao.BaseActivity;
import com.taobao.tao.log.TLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import tb.BootImageController;
import tb.BootImageHelper;
import tb.EventReporter;

public class BootImageActivity extends BaseActivity {

    private ViewGroup contentLayout;
    private BootImageController bootImageMgr;
    private ViewGroup rootLayout;
    private ImageView splashImage;

    public static final String ACTION_FILL_CONTENT = "action.fill.splash.content";
    public static final String PARAM_BOOT_IMAGE_INFO = "bootImageInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the base class setup throws, the activity finishes at once instead of continuing in a
        // half-initialised state.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable throwable) {
            finish();
            return;
        }
        final Intent intent = getIntent();
        // Without the boot-image extra no content view is set; the empty activity stays until
        // onStop finishes it.
        if (intent.getStringExtra(PARAM_BOOT_IMAGE_INFO) == null) {
            return;
        }
        // Extras are read into finals here because the listener callbacks below capture them.
        final BootImageInfo bootImageInfo = JSON.parseObject(intent.getStringExtra(PARAM_BOOT_IMAGE_INFO), BootImageInfo.class);
        final String bidId = intent.getStringExtra("bidid");
        final String feedId = intent.getStringExtra("feedid");
        final String deviceScore = intent.getStringExtra("deviceScore");
        final String pageName = intent.getStringExtra("pageName");
        // contentLayout is added before splashImage, so in the FrameLayout the splash image is
        // drawn on top and hides the content until it is made GONE.
        rootLayout = new FrameLayout(this);
        contentLayout = new FrameLayout(this);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Kept INVISIBLE until the controller reports onSuccess, so half-loaded content is never
        // shown.
        contentLayout.setVisibility(View.INVISIBLE);
        rootLayout.addView(contentLayout);
        splashImage = new ImageView(this);
        splashImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(splashImage);
        setContentView(rootLayout);
        // A null controller leaves only the bare layout, with the splash image visible but holding
        // no drawable.
        bootImageMgr = BootImageHelper.createController(bootImageInfo, rootLayout.getContext(), contentLayout);
        if (bootImageMgr != null) {
            // Passing false is a flag to the helper; when it says no launch image is wanted, the
            // placeholder is hidden and the content layer is what shows once revealed.
            if (!BootImageHelper.shouldShowLaunchImage(bootImageInfo, false)) {
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
            } else {
                if (splashImage != null) {
                    splashImage.setVisibility(View.VISIBLE);
                    splashImage.setImageResource(ResourceIds.drawable.taobao_launch);
                }
            }
            // The listener is assigned before showContent() so any callback raised from within
            // that call reaches it.
            bootImageMgr.listener = new BootImageController.Listener() {
                @Override
                public void onSuccess() {
                    TLog.logi("bootimage.default", "bootImageMgr showContent onSuccess");
                    contentLayout.setVisibility(View.VISIBLE);
                    if (bootImageInfo != null) {
                        // Recorded only on success, using the item id, so fatigue counts the boot
                        // images that actually displayed.
                        BootImageDataMgr.getInstance().recordFatigue(bootImageInfo.itemId, true, null);
                        if (splashImage != null) {
                            splashImage.setVisibility(View.GONE);
                        }
                        // Only non-empty values are added, so missing extras leave their keys out;
                        // "boot" is always "false" here.
                        Properties properties = new Properties();
                        if (!TextUtils.isEmpty(bidId)) {
                            properties.setProperty("bidid", bidId);
                        }
                        if (!TextUtils.isEmpty(feedId)) {
                            properties.setProperty("feedid", feedId);
                        }
                        if (!TextUtils.isEmpty(bootImageInfo.bizType)) {
                            properties.setProperty("type", bootImageInfo.bizType);
                        }
                        if (!TextUtils.isEmpty(bootImageInfo.itemId)) {
                            properties.setProperty("id", bootImageInfo.itemId);
                        }
                        properties.setProperty("boot", Boolean.toString(false));
                        if (!TextUtils.isEmpty(deviceScore)) {
                            properties.setProperty("deviceScore", deviceScore);
                        }
                        if (!TextUtils.isEmpty(pageName)) {
                            properties.setProperty("page", pageName);
                        }
                        TBS.Ext.commitEvent("BootImage_Show", properties);
                        AppMonitor.Alarm.commitSuccess("bootimage", "showresult");

                        // Unlike the Properties above, the HashMap accepts a null pageName, so
                        // "page" is always present in this report.
                        Map<String, String> params = new HashMap<>();
                        params.put("page", pageName);
                        EventReporter.getInstance().report("splash", params);
                    }
                }

                @Override
                public void onClose(String reason) {
                    TLog.logi("bootimage.default", "bootImageMgr showContent close");
                    BootImageActivity.this.finish();
                }

                @Override
                public void onError(int errorcode) {
                    // The error code is sent as a string, for example 404 becomes "404", with the
                    // fixed reason "onerror".
                    AppMonitor.Alarm.commitFail("bootimage", "showresult", errorcode + "", "onerror");
                    TLog.logi("bootimage.default", "bootImageMgr showContent error");
                    BootImageActivity.this.finish();
                }

                @Override
                public void onExposure(String reason) {
                    // Builds the same property set as onSuccess and commits the same event name,
                    // but records no fatigue and raises no alarm.
                    Properties properties = new Properties();
                    if (!TextUtils.isEmpty(bidId)) {
                        properties.setProperty("bidid", bidId);
                    }
                    if (!TextUtils.isEmpty(feedId)) {
                        properties.setProperty("feedid", feedId);
                    }
                    if (!TextUtils.isEmpty(bootImageInfo.bizType)) {
                        properties.setProperty("type", bootImageInfo.bizType);
                    }
                    if (!TextUtils.isEmpty(bootImageInfo.itemId)) {
                        properties.setProperty("id", bootImageInfo.itemId);
                    }
                    properties.setProperty("boot", Boolean.toString(false));
                    if (!TextUtils.isEmpty(deviceScore)) {
                        properties.setProperty("deviceScore", deviceScore);
                    }
                    if (!TextUtils.isEmpty(pageName)) {
                        properties.setProperty("page", pageName);
                    }
                    TBS.Ext.commitEvent("BootImage_Show", properties);
                }
            };
            // The controller's view is attached only when showContent() returns true and
            // contentView is non-null; otherwise the layer stays empty.
            if (bootImageMgr.showContent()) {
                ViewGroup layout = bootImageMgr.contentView;
                if (layout != null) {
                    TLog.logi("bootimage.default", "bootImageMgr showContent success");
                    contentLayout.addView(layout);
                } else {
                    TLog.logi("bootimage.default", "bootImageMgr showContent fail");
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit animation, so the activity closes without a visible
        // transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The activity finishes as soon as it stops, so returning to the task never shows it
        // again.
        finish();
    }
}
