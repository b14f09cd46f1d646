/*
 * Builds a white full-screen entry page for submitting contributions, with fade transitions on
 * open and close. It embeds a server-driven list of hot activities, where a "sampleEdit" click
 * opens that activity's contribution flow by id. It also wires up a close button, a copyable site
 * link and category tiles. Each user action is first reported through UTUtil.clickEventTrack under
 * the same page name, and only then navigates, copies or shows a toast.
 */
package com.talvario.android.contribution.activitysquare;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.contribution.DesignerContribution;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ActivityContributionEntranceBinding;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.fragment.SjjDXCView;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.talvario.utils.UserInterfaceHelper;
import com.talvario.utils.WindowUtils;
import com.taobao.android.nav.Nav;

import java.util.HashMap;
import java.util.Map;

public class ContributionEntranceActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached; every handler below reads its views
     * through it.
     */
    ActivityContributionEntranceBinding binding;

    private void showComingSoonToast() {
        ToastUtils.showToast(this, "开放倒计时，敬请期待");
    }

    /**
     * Raises the view by 10dp and clips it to a rounded rectangle whose corner radius is half its
     * width. A 40x40 px view therefore gets radius 20 and renders as a circle.
     */
    private void applyRoundedShadow(View view) {
        view.setElevation(DimensionUtil.dpToPx(10.0F));
        // 应用圆角裁剪
        view.setClipToOutline(true);
        // 设置外观提供者
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size each time the outline is queried, so the radius follows
                // the laid-out width rather than a fixed value.
                outline.setRoundRect(
                        0, 0,
                        view.getWidth(), view.getHeight(),
                        view.getWidth() / 2
                );
                // The outline alpha lightens the elevation shadow cast by the view.
                outline.setAlpha(0.3f);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this fade-out applies to the closing transition, pairing
        // with the fade-in set in onCreate.
        overridePendingTransition(0, R.anim.anim_alpha_exit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_contributionEntrance", "b62171346");
        // Fades this page in and gives the previous screen no exit animation.
        overridePendingTransition(com.talvario.android.contribution.R.anim.anim_alpha_enter, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowUtils.setLightStatusBar(this, true);
        binding = ActivityContributionEntranceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View hotActivitys = SjjDXCView.createView(this, "havana-instance-taobao", false,
                "contribution_entrance_page_TPDesigner_common_biz", "Page_contributionEntrance", null,
                new ClickListener() {
                    @Override
                    public void onClick(@NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData talvarioClickData) {
                        // args[0] carries the action name and args[1] the activity id; other
                        // actions are ignored.
                        if ("sampleEdit".equals(args[0])) {
                            // Tracking is isolated so that any exception, such as null click data
                            // or missing params, is swallowed and the navigation below still
                            // happens.
                            try {
                                String type = talvarioClickData.params.getString("publisherType");
                                String activityId = args[1].toString();
                                Map<String, String> properties = new HashMap<>();
                                properties.put("activityId", activityId);
                                properties.put("publisherType", type);
                                UTUtil.clickEventTrack("Page_contributionEntrance", "clickContribution", properties);
                            } catch (Exception e) {

                            }
                            // Runs whether or not the tracking above succeeded.
                            DesignerContribution.startById(ContributionEntranceActivity.this, args[1].toString());
                        }
                    }
                });
        binding.hotActivitys.addView(hotActivitys);

        binding.close.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionEntrance", "clickClose", null);
            finish();
        });

        // 更多类型作品投稿请登录PC端 jia.taobao.com 复制网站
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("更多类型作品投稿请登录PC端 jia.taobao.com ");
        // before and after bracket only the appended trailing phrase, so the span covers just
        // those characters; with a prefix of length N, it covers N to N+4.
        int before = spannable.length();
        spannable.append("复制网站");
        int after = spannable.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 添加ut上报 复制
                UTUtil.clickEventTrack("Page_contributionEntrance", "clickCopy", null);
                // Copies the full https address rather than the bare domain shown in the text.
                UserInterfaceHelper.copyToClipboard("https://jia.taobao.com", widget.getContext());
                ToastUtils.showToast(getApplicationContext(), "复制成功");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replacing the default drawing without calling super sets only the colour, so the
                // link shows no underline.
                ds.setColor(0xff33353B);
            }
        }, before, after, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.copyLink.setText(spannable);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        binding.copyLink.setMovementMethod(LinkMovementMethod.getInstance());

        // The shadow styling targets the close button and the ll/fl container views, which are not
        // the same views that receive the tile click listeners below.
        applyRoundedShadow(binding.close);
        applyRoundedShadow(binding.llShipai);
        applyRoundedShadow(binding.flMix);
        applyRoundedShadow(binding.llVideo);
        binding.flShipai.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionEntrance", "click2D", null);
            Nav.f(this).A("designapp://m.designapp.example/contribution/activityList?type=TopicalSceneV4");
        });
        binding.flVideo.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionEntrance", "clickVideo", null);
            // The video tile only reports the click and shows a coming-soon toast; it does not
            // navigate.
            showComingSoonToast();
        });
        binding.llZhengwu.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionEntrance", "clickMixScene", null);
            Nav.f(this).A("designapp://m.designapp.example/contribution/activityList?type=Mix_Scene");
        });

        binding.llMore.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionEntrance", "clickViewAll", null);
            // Omitting the type query parameter opens the activity list unfiltered.
            Nav.f(this).A("designapp://m.designapp.example/contribution/activityList");
        });
    }

}
