/*
 * Holds typed references to the views of the design detail header and builds them by looking up
 * each view by id under a single root. inflate adds the layout's views straight into the caller's
 * parent and then binds that parent, so the parent itself becomes the root that getRoot returns.
 * bind checks twenty-one views in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. The constructor runs only when every
 * lookup succeeds, so each final field refers to a view found beneath the root.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.translate.TranslateTextView;
import com.allemex.businessimpl.widget.YStickIndicator;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.view.HashTagFlowLabelView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * 设计详情页头部信息
 */
public final class LayoutDesignDetailHeaderBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a layout class because inflate passes the caller's parent
     * here instead of a freshly inflated view, and bind never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TUrlImageView emptyRoomImage;

    @NonNull
    public final RelativeLayout emptyRoomImageLayout;

    @NonNull
    public final AppCompatImageView iconUseEmpty;

    @NonNull
    public final AppCompatImageView imgLike;

    @NonNull
    public final AppCompatImageView imgPay;

    /**
     * 图片指示器
     */
    @NonNull
    public final YStickIndicator indicator;

    @NonNull
    public final LinearLayout llAwardInfo;

    /**
     * 点赞操作
     */
    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final LinearLayout llStartWithRoom;

    @NonNull
    public final LinearLayout llV1InFo;

    /**
     * Banner 区域
     */
    @NonNull
    public final RelativeLayout rlDesignBanner;

    @NonNull
    public final RelativeLayout rlLikesBar;

    /**
     * 标签容器
     */
    @NonNull
    public final HashTagFlowLabelView tagFlow;

    /**
     * 获奖信息
     */
    @NonNull
    public final TextView tvAwardType;

    @NonNull
    public final AppCompatTextView tvContestTag;

    /**
     * 点赞数目
     */
    @NonNull
    public final TextView tvLike;

    /**
     * 页数码
     */
    @NonNull
    public final TextView tvPage;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final AppCompatTextView tvUseEmpty;

    /**
     * V1作品 内容介绍
     */
    @NonNull
    public final TranslateTextView tvV1SubTitle;

    /**
     * V1作品 介绍标题
     */
    @NonNull
    public final TranslateTextView tvV1Title;

    /**
     * Private, and called only from bind after all 21 lookups have returned non-null, so no field
     * of a returned binding is ever null.
     */
    private LayoutDesignDetailHeaderBinding(@NonNull View rootView, @NonNull TUrlImageView emptyRoomImage,
            @NonNull RelativeLayout emptyRoomImageLayout, @NonNull AppCompatImageView iconUseEmpty,
            @NonNull AppCompatImageView imgLike, @NonNull AppCompatImageView imgPay,
            @NonNull YStickIndicator indicator, @NonNull LinearLayout llAwardInfo, @NonNull LinearLayout llLike,
            @NonNull LinearLayout llStartWithRoom, @NonNull LinearLayout llV1InFo,
            @NonNull RelativeLayout rlDesignBanner, @NonNull RelativeLayout rlLikesBar,
            @NonNull HashTagFlowLabelView tagFlow, @NonNull TextView tvAwardType,
            @NonNull AppCompatTextView tvContestTag, @NonNull TextView tvLike, @NonNull TextView tvPage,
            @NonNull TextView tvProduct, @NonNull AppCompatTextView tvUseEmpty,
            @NonNull TranslateTextView tvV1SubTitle, @NonNull TranslateTextView tvV1Title) {
        this.rootView = rootView;
        this.emptyRoomImage = emptyRoomImage;
        this.emptyRoomImageLayout = emptyRoomImageLayout;
        this.iconUseEmpty = iconUseEmpty;
        this.imgLike = imgLike;
        this.imgPay = imgPay;
        this.indicator = indicator;
        this.llAwardInfo = llAwardInfo;
        this.llLike = llLike;
        this.llStartWithRoom = llStartWithRoom;
        this.llV1InFo = llV1InFo;
        this.rlDesignBanner = rlDesignBanner;
        this.rlLikesBar = rlLikesBar;
        this.tagFlow = tagFlow;
        this.tvAwardType = tvAwardType;
        this.tvContestTag = tvContestTag;
        this.tvLike = tvLike;
        this.tvPage = tvPage;
        this.tvProduct = tvProduct;
        this.tvUseEmpty = tvUseEmpty;
        this.tvV1SubTitle = tvV1SubTitle;
        this.tvV1Title = tvV1Title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind; after inflate that is the caller's parent, not a view
        // owned by this layout alone.
        return rootView;
    }

    /**
     * Only this two-argument form exists, and parent is required: the layout's views are attached
     * directly into parent, so there is no variant that returns a detached root.
     */
    @NonNull
    public static LayoutDesignDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent"; with a null root, inflate would return an
        // unattached view that this method then discards.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the views to parent. Its return
        // value is ignored because the views are reached through parent from here on.
        inflater.inflate(R.layout.layout_design_detail_header, parent);
        // Binding the parent rather than the inflated view works because the header's views now
        // sit beneath it and can be found by id from there.
        return bind(parent);
    }

    /**
     * Resolves all 21 child views under rootView. rootView may be any View, since this binding
     * stores it without a cast.
     */
    @NonNull
    public static LayoutDesignDetailHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break jumps past the return to the error path and leaves id set to the view that
        // was not found. For example, if every lookup succeeds up to tagFlow and tagFlow is
        // absent, id is R.id.tagFlow and the message names that resource.
        missingId: {
            id = R.id.emptyRoomImage;
            TUrlImageView emptyRoomImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyRoomImage == null) {
                break missingId;
            }

            id = R.id.emptyRoomImageLayout;
            RelativeLayout emptyRoomImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyRoomImageLayout == null) {
                break missingId;
            }

            // The resource id is icon_use_empty while the field is iconUseEmpty; renaming the id
            // in the layout means changing this line as well.
            id = R.id.icon_use_empty;
            AppCompatImageView iconUseEmpty = ViewBindings.findChildViewById(rootView, id);
            if (iconUseEmpty == null) {
                break missingId;
            }

            id = R.id.imgLike;
            AppCompatImageView imgLike = ViewBindings.findChildViewById(rootView, id);
            if (imgLike == null) {
                break missingId;
            }

            id = R.id.imgPay;
            AppCompatImageView imgPay = ViewBindings.findChildViewById(rootView, id);
            if (imgPay == null) {
                break missingId;
            }

            id = R.id.indicator;
            YStickIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.llAwardInfo;
            LinearLayout llAwardInfo = ViewBindings.findChildViewById(rootView, id);
            if (llAwardInfo == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.llStartWithRoom;
            LinearLayout llStartWithRoom = ViewBindings.findChildViewById(rootView, id);
            if (llStartWithRoom == null) {
                break missingId;
            }

            id = R.id.llV1InFo;
            LinearLayout llV1InFo = ViewBindings.findChildViewById(rootView, id);
            if (llV1InFo == null) {
                break missingId;
            }

            id = R.id.rlDesignBanner;
            RelativeLayout rlDesignBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlDesignBanner == null) {
                break missingId;
            }

            id = R.id.rlLikesBar;
            RelativeLayout rlLikesBar = ViewBindings.findChildViewById(rootView, id);
            if (rlLikesBar == null) {
                break missingId;
            }

            id = R.id.tagFlow;
            HashTagFlowLabelView tagFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagFlow == null) {
                break missingId;
            }

            id = R.id.tvAwardType;
            TextView tvAwardType = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardType == null) {
                break missingId;
            }

            id = R.id.tvContestTag;
            AppCompatTextView tvContestTag = ViewBindings.findChildViewById(rootView, id);
            if (tvContestTag == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tvPage;
            TextView tvPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPage == null) {
                break missingId;
            }

            id = R.id.tvProduct;
            TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            id = R.id.tvUseEmpty;
            AppCompatTextView tvUseEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvUseEmpty == null) {
                break missingId;
            }

            id = R.id.tvV1SubTitle;
            TranslateTextView tvV1SubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvV1SubTitle == null) {
                break missingId;
            }

            id = R.id.tvV1Title;
            TranslateTextView tvV1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvV1Title == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned non-null. The argument order must match
            // the constructor, and several arguments share a type (TextView, AppCompatTextView,
            // LinearLayout), so swapping tvLike and tvPage would still compile but bind the wrong
            // views.
            return new LayoutDesignDetailHeaderBinding(rootView, emptyRoomImage, emptyRoomImageLayout, iconUseEmpty,
                    imgLike, imgPay, indicator, llAwardInfo, llLike, llStartWithRoom, llV1InFo, rlDesignBanner,
                    rlLikesBar, tagFlow, tvAwardType, tvContestTag, tvLike, tvPage, tvProduct, tvUseEmpty,
                    tvV1SubTitle, tvV1Title);
        }
        // Converts the numeric id into its full resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly bound header.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
