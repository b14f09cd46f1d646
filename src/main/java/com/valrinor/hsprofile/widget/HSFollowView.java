/*
 * Renders a rounded follow/unfollow button for another user's relationship model and sends follow
 * changes to the profile API. setRelationship is the entry point: it hides the widget for a
 * missing model, an empty user id or the current user, and otherwise paints the followed or
 * unfollowed look. changeFollow calls doChangeFollow, after a confirm dialog when the user is
 * already followed. doChangeFollow switches to the loading look and then asks
 * IHSProfileApi.changeFollowState to flip the state. The spinner is stopped again only by the next
 * setRelationship call that makes the widget visible, and setUIStyler reapplies the model before
 * overriding the text color by style.
 */
package com.valrinor.hsprofile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.allemex.businessimpl.uikit.HSDialogKit;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hsprofileapi.interf.IHSFollowView;
import com.valrinor.hsprofileapi.model.RelationshipModel;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

public class HSFollowView extends FrameLayout implements IHSFollowView {
    /**
     * widget style
     */
    public int style = 1;
    /**
     * relationship model
     */
    public @Nullable
    RelationshipModel relationshipModel;
    /**
     * follow text view
     */
    public TextView tvFollow;
    /**
     * 已关注时的图标
     */
    public ImageView ivUnFollow;
    /**
     * 加载组件
     */
    public ILoadingUIKit loadingUIKit;

    public HSFollowView(@NonNull Context context) {
        this(context, null);
    }

    public HSFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the children once from the constructor, while style still holds its initial value 1,
     * so the text starts white; the 30dp minimum height with the 15dp corner radius of the
     * backgrounds gives a pill shape at minimum size.
     */
    public final void initView() {
        setMinimumWidth(DimensionUtil.dip2px(58));
        setMinimumHeight(DimensionUtil.dip2px(30));
        tvFollow = new AppCompatTextView(getContext());
        tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvFollow.setTypeface(tvFollow.getTypeface(), Typeface.BOLD);
        tvFollow.setTextColor(style == 1 ?
                Color.WHITE
                : -11183104);

        if (4 == style)
            tvFollow.setTextColor(Color.WHITE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp on each side keeps the label away from the rounded ends.
        layoutParams.leftMargin = layoutParams.rightMargin = DimensionUtil.dip2px(12);
        layoutParams.gravity = Gravity.CENTER;
        addView(tvFollow, layoutParams);

        ivUnFollow = new LottieAnimationView(getContext());
        LayoutParams unFollowLP = new LayoutParams(DimensionUtil.dip2px(16), DimensionUtil.dip2px(16));
        unFollowLP.gravity = Gravity.CENTER;

        // The 16dp loading view is centered over the label, so setLoading hides the label to leave
        // only the spinner visible.
        loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        View loadingView = loadingUIKit.createSizedView(getContext(), DimensionUtil.dip2px(16), DimensionUtil.dip2px(16));
        LayoutParams loadModeLP = new LayoutParams(DimensionUtil.dip2px(16), DimensionUtil.dip2px(16));
        loadModeLP.gravity = Gravity.CENTER;
        addView(loadingView, loadModeLP);
    }

    @Override
    public void setRelationship(@Nullable RelationshipModel model) {
        // Stored before the visibility check, so getRelationship and changeFollow still see a
        // model that hides the widget.
        relationshipModel = model;

        if (null == model || TextUtils.isEmpty(model.getUserId()) || ApiCenter.get(IHSProfileApi.class).isMyself(model.getUserId())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            //stop loading
            loadingUIKit.stopLoading();

            if (model.isFollowed()) {
                setBackground(newFollowedBg());
                tvFollow.setText(R.string.community_followed);
                tvFollow.setVisibility(VISIBLE);
                // Text color follows the follow state here; a later setUIStyler call replaces it
                // according to the style.
                tvFollow.setTextColor(Color.BLACK);
                ivUnFollow.setVisibility(VISIBLE);
            } else {
                setBackground(newUnfollowedBg());
                tvFollow.setText(R.string.common_global_follow);
                tvFollow.setVisibility(VISIBLE);
                tvFollow.setTextColor(Color.WHITE);
                ivUnFollow.setVisibility(GONE);
            }

            if (4 == style) {
                this.setMinimumWidth(DimensionUtil.dip2px(72));
            }
        }
    }

    @Nullable
    @Override
    public RelationshipModel getRelationship() {
        return relationshipModel;
    }

    @Override
    public void changeFollow() {
        // Same guard as setRelationship, so tapping a hidden button or one for the current user
        // does nothing.
        if (null == relationshipModel || TextUtils.isEmpty(relationshipModel.getUserId())
                || ApiCenter.get(IHSProfileApi.class).isMyself(relationshipModel.getUserId())) {
            return;
        }
        //show dialog
        if (relationshipModel.isFollowed()) {
            // Unfollowing waits for the confirm callback of the dialog shown over the current
            // activity, while following runs at once.
            HSDialogKit dialogKit = new HSDialogKit();

            dialogKit.alertConfirm(
                    ActivityHelper.getCurrentActivity(), null,
                    AppGlobals.getApplication().getString(R.string.confirm_unfollow), () ->
                            doChangeFollow(),
                    null);
        } else {
            doChangeFollow();
        }
    }

    public final void doChangeFollow() {
        // Rechecks the model because this can run later from the dialog callback, after
        // setRelationship may have replaced it.
        if (null == relationshipModel || TextUtils.isEmpty(relationshipModel.getUserId())) {
            return;
        }

        // The loading look is applied before the API call so the label is hidden while the change
        // is pending.
        setLoading();

        ApiCenter.get(IHSProfileApi.class).changeFollowState(relationshipModel);
    }

    public final void setLoading() {
        // The followed background is used while loading in both directions.
        setBackground(newFollowedBg());
        loadingUIKit.startLoading();

        tvFollow.setVisibility(GONE);
        ivUnFollow.setVisibility(GONE);
    }

    public final Drawable newUnfollowedBg() {
        // A new drawable is built on each call, so every setBackground gets its own instance.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(-14935012);
        bg.setCornerRadius(DimensionUtil.dip2px(15));
        return bg;
    }

    public final Drawable newFollowedBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(-1513240);
        bg.setCornerRadius(DimensionUtil.dip2px(15));
        return bg;
    }

    @Override
    public void setUIStyler(int style) {
        this.style = style;
        // Reapplying the model comes first because setRelationship sets black or white text by
        // follow state; the color below then replaces it, so style 2 with a followed model ends
        // with the non-white color, not black.
        setRelationship(relationshipModel);
        int color = -15262687;
        if (1 == style || 4 == style || 5 == style) {
            color = Color.WHITE;
        }
        tvFollow.setTextColor(color);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
