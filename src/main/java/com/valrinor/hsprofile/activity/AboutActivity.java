/*
 * Builds a static About screen and wires its links and update state. onCreate inflates the view
 * binding, gives the toolbar a shadow with a clipped rectangular outline and draws a rounded grey
 * backdrop behind the app icon. It shows the installed version and toggles a "new" badge from a
 * shared update-availability LiveData. The privacy row opens a fixed terms page through the
 * navigation helper, and the update row opens the app market.
 */
package com.valrinor.hsprofile.activity;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.allemex.businessimpl.common.utils.AppMarketUtils;
import com.allemex.businessimpl.update.HSUpdate;
import com.valrinor.hsprofile.databinding.ActivityAboutBinding;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.components.BaseActivity;
import com.talvario.utils.DimensionUtil;
import com.taobao.android.nav.Nav;

public class AboutActivity extends BaseActivity {

    public ActivityAboutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The elevation (35 passed through DimensionUtil.dip2px) needs an outline to cast a
        // shadow, so the clip and outline provider below are set together with it.
        ViewCompat.setElevation(binding.flAboutToolbar, DimensionUtil.dip2px(35));
        binding.flAboutToolbar.setClipToOutline(true);
        binding.flAboutToolbar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the view's current size each time it is
                // requested, so it covers the whole toolbar after every layout change.
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
            }
        });
        binding.ivAboutClose.setOnClickListener(v -> {
            finish();
        });
        GradientDrawable bg = new GradientDrawable();
        // Opaque light grey (alpha 0xff) with 20 rounded corners passed through dip2px; a new
        // drawable is built here so no other view shares its state.
        bg.setColor(0xfff2f2f2);
        bg.setCornerRadius(DimensionUtil.dip2px(20));
        binding.flAboutIconBg.setBackground(bg);
        binding.itemAboutPrivacy.setOnClickListener(view -> {
            Nav.from(view.getContext()).toUri(
                    "https://terms.alicdn.com/legal-agreement/terms/suit_bu1_taobao/suit_bu1_taobao202108121326_66216.html");
        });
        // For example, a version string of "2.3.1" is shown as "v.2.3.1".
        binding.tvAboutAppVersion.setText(String.format("v.%s", AppPackageInfo.getAppVersion()));
        // Observing with this activity as owner ties the badge to the lifecycle: updates arrive
        // only while the screen is started, and the observer is removed on destroy.
        HSUpdate.getInstance().getAppUpdateAvailableLiveData().observe(this, available -> {
            if (available) {
                binding.tvAboutUpdateNew.setVisibility(View.VISIBLE);
            } else {
                binding.tvAboutUpdateNew.setVisibility(View.GONE);
            }
        });
        binding.itemAboutUpdate.setOnClickListener(v -> {
            // The application context is passed rather than this activity.
            AppMarketUtils.goAppsMarket(AppGlobals.getApplication());
        });
    }
}
