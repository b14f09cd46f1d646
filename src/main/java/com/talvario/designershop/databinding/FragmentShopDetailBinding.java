/*
 * Holds typed references to the views of the shop detail layout, so callers avoid repeated
 * lookups. inflate creates the layout and hands its root to bind. bind looks up every required id
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * Once built, every public field is final and non-null, and getRoot returns the RelativeLayout at
 * the top of the layout.
 */
package com.talvario.designershop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.android.designerbusiness.widget.DesignerCustomeFollowView;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designershop.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentShopDetailBinding implements ViewBinding {

    /**
     * The layout's outer view; it is kept private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TUrlImageView blurImage;

    @NonNull
    public final AppCompatTextView btnRecommendShop;

    @NonNull
    public final AppCompatTextView btnTip;

    @NonNull
    public final FitImmersiveLayout flTop;

    @NonNull
    public final DesignerCustomeFollowView followView;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final TUrlImageView ivShopBg;

    @NonNull
    public final TUrlImageView ivShopLogo;

    @NonNull
    public final TUrlImageView ivShopLogoTop;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final FrameLayout recommendBtnArea;

    @NonNull
    public final FitImmersiveLayout rlHintTop;

    @NonNull
    public final FrameLayout rlTopBg;

    @NonNull
    public final RelativeLayout rlTopData;

    @NonNull
    public final DesignerTabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvShopNameTop;

    @NonNull
    public final MultiTouchViewPager viewPager;

    /**
     * Private so that instances only come from bind, which has already confirmed each argument
     * exists in the view tree.
     */
    private FragmentShopDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull TUrlImageView blurImage, @NonNull AppCompatTextView btnRecommendShop,
            @NonNull AppCompatTextView btnTip, @NonNull FitImmersiveLayout flTop,
            @NonNull DesignerCustomeFollowView followView, @NonNull ImageView iconSearch,
            @NonNull TUrlImageView ivShopBg, @NonNull TUrlImageView ivShopLogo,
            @NonNull TUrlImageView ivShopLogoTop, @NonNull LoadingView loadingView,
            @NonNull ImageView navBack, @NonNull FrameLayout recommendBtnArea,
            @NonNull FitImmersiveLayout rlHintTop, @NonNull FrameLayout rlTopBg,
            @NonNull RelativeLayout rlTopData, @NonNull DesignerTabLayout tabLayout,
            @NonNull Toolbar toolbar, @NonNull TextView tvFollow, @NonNull TextView tvShopName,
            @NonNull TextView tvShopNameTop, @NonNull MultiTouchViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.blurImage = blurImage;
        this.btnRecommendShop = btnRecommendShop;
        this.btnTip = btnTip;
        this.flTop = flTop;
        this.followView = followView;
        this.iconSearch = iconSearch;
        this.ivShopBg = ivShopBg;
        this.ivShopLogo = ivShopLogo;
        this.ivShopLogoTop = ivShopLogoTop;
        this.loadingView = loadingView;
        this.navBack = navBack;
        this.recommendBtnArea = recommendBtnArea;
        this.rlHintTop = rlHintTop;
        this.rlTopBg = rlTopBg;
        this.rlTopData = rlTopData;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvFollow = tvFollow;
        this.tvShopName = tvShopName;
        this.tvShopNameTop = tvShopNameTop;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater with attach set to false, so its layout params apply to
     * the root without adding it. The root is then added by hand only when attachToParent is true,
     * and a true flag therefore needs a non-null parent.
     */
    @NonNull
    public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_shop_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view that is already inflated, whether it comes from inflate or from a caller.
     * findViewById searches the root and all its descendants, so the required views may sit at any
     * depth.
     */
    @NonNull
    public static FragmentShopDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // The labeled block gives all the null checks a single exit: any failed lookup breaks out
        // to the error path, while success returns from inside the block.
        missingId: {
            // Each step assigns id before the lookup, which lets the error message name the exact
            // view. For example, if appbarLayout through tabLayout are present but toolbar is
            // absent, id is left at R.id.toolbar and that name is reported.
            id = R.id.appbarLayout;
            // findViewById takes its return type from the variable. A view with the right id but a
            // different class therefore fails here with a ClassCastException, not with the
            // missing-view error.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.blur_image;
            TUrlImageView blurImage = rootView.findViewById(id);
            if (blurImage == null) {
                break missingId;
            }

            id = R.id.btn_recommend_shop;
            AppCompatTextView btnRecommendShop = rootView.findViewById(id);
            if (btnRecommendShop == null) {
                break missingId;
            }

            id = R.id.btn_tip;
            AppCompatTextView btnTip = rootView.findViewById(id);
            if (btnTip == null) {
                break missingId;
            }

            id = R.id.fl_top;
            FitImmersiveLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.followView;
            DesignerCustomeFollowView followView = rootView.findViewById(id);
            if (followView == null) {
                break missingId;
            }

            id = R.id.icon_search;
            ImageView iconSearch = rootView.findViewById(id);
            if (iconSearch == null) {
                break missingId;
            }

            id = R.id.iv_shop_bg;
            TUrlImageView ivShopBg = rootView.findViewById(id);
            if (ivShopBg == null) {
                break missingId;
            }

            id = R.id.iv_shop_logo;
            TUrlImageView ivShopLogo = rootView.findViewById(id);
            if (ivShopLogo == null) {
                break missingId;
            }

            id = R.id.iv_shop_logo_top;
            TUrlImageView ivShopLogoTop = rootView.findViewById(id);
            if (ivShopLogoTop == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = rootView.findViewById(id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.recommend_btn_area;
            FrameLayout recommendBtnArea = rootView.findViewById(id);
            if (recommendBtnArea == null) {
                break missingId;
            }

            id = R.id.rl_hint_top;
            FitImmersiveLayout rlHintTop = rootView.findViewById(id);
            if (rlHintTop == null) {
                break missingId;
            }

            id = R.id.rl_top_bg;
            FrameLayout rlTopBg = rootView.findViewById(id);
            if (rlTopBg == null) {
                break missingId;
            }

            id = R.id.rl_top_data;
            RelativeLayout rlTopData = rootView.findViewById(id);
            if (rlTopData == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several ids are absent, only the first one in
            // this order appears in the exception.
            id = R.id.tabLayout;
            DesignerTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = rootView.findViewById(id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_shop_name_top;
            TextView tvShopNameTop = rootView.findViewById(id);
            if (tvShopNameTop == null) {
                break missingId;
            }

            // The id is viewpager in lower case while the field is viewPager; the lookup depends
            // only on the id.
            id = R.id.viewpager;
            MultiTouchViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all twenty-two child lookups succeed. The cast assumes the
            // layout's root is a RelativeLayout, and any other root class fails here with a
            // ClassCastException.
            return new FragmentShopDetailBinding((RelativeLayout) rootView, appBarLayout, blurImage,
                    btnRecommendShop, btnTip, flTop, followView, iconSearch, ivShopBg, ivShopLogo,
                    ivShopLogoTop, loadingView, navBack, recommendBtnArea, rlHintTop, rlTopBg,
                    rlTopData, tabLayout, toolbar, tvFollow, tvShopName, tvShopNameTop, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an exception instead of returning a partial binding, so
        // callers never see null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
