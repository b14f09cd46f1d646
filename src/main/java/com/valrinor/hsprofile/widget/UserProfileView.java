package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allemex.businessimpl.common.utils.HSFormatUtils;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.valrinor.hsdesignapi.IHSDesignApi;
import com.valrinor.hsdesignapi.model.MedalListLimitResponse;
import com.valrinor.hsprofile.activity.UserProfileActivity;
import com.valrinor.hsprofile.databinding.LayoutUserProfileBinding;
import com.valrinor.hsprofile.model.ResAppPersonContent;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hsprofileapi.model.UserGender;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.ImageUtils;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.hsresource.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 用户信息自定义控件，该控件为用户个人信息主页的显示区域，包含用户头像，性别，昵称，id等信息
 */
public class UserProfileView extends ConstraintLayout {

    /**
     * Created in initView, so it is non-null from construction onward; every update method writes
     * through it.
     */
    public LayoutUserProfileBinding binding;
    /**
     * Holds the last non-null model given to updateUserProfileModel; goMedelListTrackClick reads
     * it and skips tracking while it is still null.
     */
    public UserProfileModel model;

    /**
     * Avatar URL rewritten by ImageStrategyUtil for a 50dp by 50dp target, shared by the large and
     * small avatar views.
     */
    public String avatarFinalUrl;

    public UserProfileView(Context context) {
        this(context, null);
    }

    public UserProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance
     * whichever constructor the inflater or caller uses.
     */
    public UserProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout, so no extra addView is needed.
        binding = LayoutUserProfileBinding.inflate(LayoutInflater.from(getContext()), this);
        // Corner radii are given in dp and converted to pixels, 25dp for the large avatar and 14dp
        // for the small one.
        ImageUtils.setImageRoundFeature(binding.ivUserProfileAvatar, DimensionUtil.dip2px(25));
        ImageUtils.setImageRoundFeature(binding.ivUserProfileAvatarSmall, DimensionUtil.dip2px(14));
        ShapeAppearanceModel mgmAppearanceModel = ShapeAppearanceModel.builder()
                .setBottomLeftCornerSize(DimensionUtil.dip2px(7))
                .setBottomRightCornerSize(DimensionUtil.dip2px(7))
        .build();
        MaterialShapeDrawable mgmShapeDrawable = new MaterialShapeDrawable(mgmAppearanceModel);
        mgmShapeDrawable.setFillColor(ColorStateList.valueOf(0xFFFFCD05));
    }

    /**
     * A null model leaves every view as it was; isUserCenter selects between filling the
     * membership and coin section or hiding the VIP row.
     */
    public void updateUserProfileModel(UserProfileModel model, boolean isUserCenter) {
        if (model != null) {
            binding.llProfileMemberInfo.setOnClickListener(v -> {
            });
            this.model = model;
            avatarFinalUrl = ImageStrategyUtil
                    .getFinalUrl(model.getAvatarUrl(), DimensionUtil.dip2px(50), DimensionUtil.dip2px(50));
            binding.ivUserProfileAvatar.setImageUrl(avatarFinalUrl);
            binding.ivUserProfileAvatarSmall.setImageUrl(avatarFinalUrl);
            // The admin long-press tool is only attached when the debug tool is enabled; returning
            // false leaves the long click unconsumed.
            if (AppConfig.debugToolEnable()){
                binding.ivUserProfileAvatar.setOnLongClickListener(v -> {
                    ApiCenter.get(IHSDesignApi.class).showAdminUserTool(model.getUid());
                    return false;
                });
            }
            // Each count goes through HSFormatUtils.formatAmount, and the bold effect is applied
            // on the paint rather than through a typeface.
            binding.tvUserProfileFollowingCount.setText(HSFormatUtils.formatAmount(model.getFollowingCount()));
            binding.tvUserProfileFollowingCount.getPaint().setFakeBoldText(true);
            binding.tvUserProfileFollowerCount.setText(HSFormatUtils.formatAmount(model.getFollowerCount()));
            binding.tvUserProfileFollowerCount.getPaint().setFakeBoldText(true);
            binding.tvUserProfileLikeCount.setText(HSFormatUtils.formatAmount(model.getLikeCount()));
            binding.tvUserProfileLikeCount.getPaint().setFakeBoldText(true);
            binding.tvUserProfileName.setText(model.getFullName());
            binding.tvUserProfileName.getPaint().setFakeBoldText(true);
            binding.tvUserProfileNameSmall.setText(model.getFullName());
            binding.tvUserProfileNameSmall.getPaint().setFakeBoldText(true);
            binding.tvUserProfileDesignsCount.setText(HSFormatUtils.formatAmount(model.getDesignCount()));
            binding.tvUserProfileDesignsCount.getPaint().setFakeBoldText(true);
            binding.tvUserProfileHsId.setText("ID " + model.getDisplayValrinorId());

            // Unspecified hides both gender icons; any other gender shows both, but only the large
            // icon gets a drawable, male for Male and female for every other value.
            if (model.getGender() == UserGender.Unspecified) {
                binding.ivUserProfileGender.setVisibility(GONE);
                binding.ivUserProfileGenderSmall.setVisibility(GONE);
            } else {
                binding.ivUserProfileGender.setVisibility(VISIBLE);
                binding.ivUserProfileGenderSmall.setVisibility(VISIBLE);
                binding.ivUserProfileGender.setImageResource(model.getGender() == UserGender.Male ? com.valrinor.hsprofile.R.drawable.ic_profile_gender_male : com.valrinor.hsprofile.R.drawable.ic_profile_gender_female);
            }

            binding.tvUserProfileDescription.setData(model.getUserDescription());
            // TextUtils.isEmpty treats null and "" alike, so a missing description hides the view.
            binding.tvUserProfileDescription.setVisibility(TextUtils.isEmpty(model.getUserDescription()) ? GONE : VISIBLE);
            if (isUserCenter) {
                // Non-members, with both VIP flags false, get white text and the join prompt;
                // members get dark text and the expiry line.
                if (!model.getVip() && !model.getSubscriptionVip()) {
                    binding.tvMember.setTextColor(Color.WHITE);
                    binding.tvUserProfileVipDeadline.setTextColor(0x99FFFFFF);
                    binding.tvMember.setText(R.string.vip_styler_membership);
                    binding.llProfileMemberInfo.setBackgroundResource(com.valrinor.hsprofile.R.drawable.bg_profile_member_info);
                    binding.tvUserProfileVipDeadline.setText(R.string.vip_continue);
                } else {
                    // The "{s}" placeholder in the resource string is replaced by the expiry date
                    // in yyyy/MM/dd form.
                    String expireMsg = getContext().getString(R.string.vip_expire_time).replace("{s}", formatVipExpireTime(model.getVipExpireTime()));
                    binding.llProfileMemberInfo.setBackgroundResource(com.valrinor.hsprofile.R.drawable.bg_profile_member_info_white);
                    binding.tvMember.setText("Styler");
                    String memberShipTime = getContext().getString(R.string.vip_expire_time).replace("{s}", formatVipExpireTime(model.getVipExpireTime()));
                    binding.tvMember.setTextColor(0xFF33353B);
                    binding.tvUserProfileVipDeadline.setTextColor(0x9933353B);
                    binding.tvUserProfileVipDeadline.setText(memberShipTime);
                }
                binding.ivUserProfileRenewalVip.setOnClickListener(v -> {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_self", "click_renewal", null);
                });
                // The coin entry is only made visible here and is never hidden in this method, so
                // with empty scores it keeps its layout or earlier visibility.
                if(!TextUtils.isEmpty(model.getTotalScores())) {
                    binding.llCoinEnter.setVisibility(VISIBLE);
                    binding.tvCoins.setText(model.getTotalScores());
                    binding.llCoinEnter.setOnClickListener(v -> {
                        Nav.from(getContext()).toUri("talvario://m.talvario.com/questCenter?tab=myCoin");
                    });
                }
            } else {
                binding.llUserProfileVip.setVisibility(GONE);
            }

            // All three medal containers lead to the same list screen, using the model captured in
            // this call rather than the field.
            binding.llProfileMedelFew.setOnClickListener(v -> goMedelList(model));
            binding.rlProfileMedelHas.setOnClickListener(v -> goMedelList(model));
            binding.rlProfileMedelEmpty.setOnClickListener(v -> goMedelList(model));
            // Three trailing spaces are appended to each title string.
            binding.tvVideoEnterTitle1.setText(getResources().getString(R.string.app_video_title)+"   ");
            binding.tvVideoEnterTitle2.setText(getResources().getString(R.string.app_video_my_banner)+"   ");

            binding.rlVideoEnter.setOnClickListener(v -> videoEnter());
            // The close button only appears when the current activity is a UserProfileActivity;
            // the click finishes whatever activity is current at click time.
            if (ActivityHelper.getCurrentActivity() instanceof UserProfileActivity) {
                binding.ivBackClose.setVisibility(VISIBLE);
                binding.ivBackClose.setOnClickListener(v -> {
                    ActivityHelper.getCurrentActivity().finish();
                });
            }
        }
    }
    /**
     * Records the banner click with the viewer's own uid and app version, then opens the render
     * view.
     */
    public final void videoEnter() {
        Map<String, String> trackMap = new HashMap<>(2);
        trackMap.put("member_id", ApiCenter.get(IHSProfileApi.class).getMyProfileUid());
        trackMap.put("app_version", AppPackageInfo.getAppVersion());
        AnalyticsUtils.getInstance().trackClickEvent("profile_self", "banner_click",  trackMap);




        Nav.from(getContext()).toUri("talvario://m.talvario.com/renderView");
    }
    /**
     * Does nothing unless both the content and its resource rule are present; the text and the
     * click each check the resource content again.
     */
    public void updateAppPersonContent(ResAppPersonContent content) {
        if (content != null && content.getResourceRule() != null) {
            String fontColor = content.getResourceRule().getFontColor();
            // The font colour arrives without a leading '#'. For example "FF0000" becomes
            // "#FF0000", and an unparseable value falls back to white.
            fontColor = "#"+fontColor;
            binding.tvBanner.setTextColor(ColorUtil.parseColorOrDefault(fontColor, "#FFFFFF"));
            if (content.getResourceContent() != null) {
                binding.tvBanner.setText(content.getResourceContent().getContentMdsKeyValue());
            }
            binding.rlMgm.setOnClickListener(v -> {
                if (content.getResourceContent() != null) {
                    String url = content.getResourceContent().getLinkUrlV2();
                    // The link is read when the click happens, not when the listener is set.
                    NavUtils.nav(getContext(), url);
                }
            });
        }
    }

    public LayoutUserProfileBinding getBinding() {
        return binding;
    }

    public String getAvatarFinalUrl() {
        return avatarFinalUrl;
    }

    /**
     * The value is epoch milliseconds, as Date(long) expects, formatted in the default locale and
     * time zone. A new formatter per call avoids sharing a SimpleDateFormat between threads.
     */
    public static String formatVipExpireTime(long vipExpireTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return simpleDateFormat.format(new Date(vipExpireTime));
    }
    /**
     * Returns early when the entity, its list or its total is null. Otherwise it hides every medal
     * view and then shows exactly one layout: empty for 0, one to three icons for totals 1 to 3,
     * and a count text for 4 or more.
     */
    final void setMedelInfo(MedalListLimitResponse entity) {
        if(entity != null &&  entity.getMedalList() != null && entity.getTotal() != null){
            int total = entity.getTotal();
            binding.rlProfileMedelEmpty.setVisibility(GONE);
            binding.llProfileMedelFew.setVisibility(GONE);
            binding.rlProfileMedelHas.setVisibility(GONE);
            binding.ivProfileMedelFewOne.setVisibility(GONE);
            binding.ivProfileMedelFewTwo.setVisibility(GONE);
            binding.ivProfileMedelFewThree.setVisibility(GONE);
            if(total == 0){
                binding.rlProfileMedelEmpty.setVisibility(VISIBLE);
            }else if(total < 4){
                binding.llProfileMedelFew.setVisibility(VISIBLE);
                binding.ivProfileMedelFewOne.setVisibility(VISIBLE);
                // With a total from 1 to 3 the first icon reads index 0 of the list. For total 2
                // with a one-item list, both icons show that first medal.
                binding.ivProfileMedelFewOne.setImageUrl(entity.getMedalList().get(0).getSmallImageUrl());
                if(total>1){
                    binding.ivProfileMedelFewTwo.setVisibility(VISIBLE);
                    // fall back to the first medal when the list is shorter than the total
                    binding.ivProfileMedelFewTwo.setImageUrl(entity.getMedalList().get(entity.getMedalList().size() > 1 ? 1 : 0).getSmallImageUrl());
                }
                if(total>2){
                    binding.ivProfileMedelFewThree.setVisibility(VISIBLE);
                    binding.ivProfileMedelFewThree.setImageUrl(entity.getMedalList().get(entity.getMedalList().size() > 2 ? 2 : 0).getSmallImageUrl());
                }
            }else{
                // The total is passed as a string into the format resource, so a total of 7
                // becomes the argument "7".
                binding.tvProfileMedelHas.setText(String.format(getContext().getString(R.string.medel_total), ""+total));
                binding.rlProfileMedelHas.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Tracks the click first and then opens the medal list, passing the uid, the name and the
     * unresized avatar URL as bundle extras.
     */
    public final void goMedelList(UserProfileModel model) {
        goMedelListTrackClick();
        Bundle bundle = new Bundle();
        bundle.putString("uid", model.getUid());
        bundle.putString("name", model.getFullName());
        bundle.putString("avatar", model.getAvatarUrl());
        Nav.from(getContext()).withExtras(bundle).toUri("talvario://m.talvario.com/medelsList");
    }

    /**
     * Uses the viewed profile's uid, unlike videoEnter's own uid, and tags profile_type as "self"
     * or "other" depending on IHSProfileApi.isMyself.
     */
    public final void goMedelListTrackClick() {
        if (this.model != null) {
            boolean isMyself = ApiCenter.get(IHSProfileApi.class).isMyself(this.model.getUid());
            Map<String, String> trackMap = new HashMap<>(2);
            trackMap.put("member_id", this.model.getUid());
            trackMap.put("profile_type", isMyself ? "self" : "other");
            AnalyticsUtils.getInstance().trackClickEvent("profile_self", "medal_entry_clk", trackMap);
        }
    }
}
