/*
 * Builds a horizontal tag made of a prefix icon, a one-line bold name and a suffix icon. The
 * constructors create these views once, and the public setters restyle them afterwards.
 * setContestName always applies the default look for a non-empty name.
 * setContestNameAndAwardIconResId picks the award look or the default look from the icon id. Both
 * looks overwrite the same set of container and child properties, so calling one after the other
 * fully replaces the earlier style.
 */
package com.valrinor.hsdesigncore.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.valrinor.hsdesigncore.R;
import com.talvario.android.drawable.ColorSplitRectDrawable;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;

import java.util.Arrays;
import java.util.Objects;

public class HSDesignContestInfoTagView extends LinearLayout {
    /**
     * Public so callers can reach the child views directly; the setters below restyle these same
     * instances rather than creating new ones.
     */
    public AppCompatImageView ivPrefix;
    public AppCompatTextView tvName;
    public AppCompatImageView ivSuffix;


    public HSDesignContestInfoTagView(Context context) {
        this(context, null);
    }

    public HSDesignContestInfoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors funnel here, and initView runs after super so the children exist
     * before any setter is called.
     */
    public HSDesignContestInfoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // 设置一个水平排列的线性布局
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        // Matches the padding that setDefaultAwardInfo applies, so a fresh view and a
        // default-styled view are laid out alike.
        this.setPadding(DimensionUtil.dip2px(8), 0, DimensionUtil.dip2px(4), 0);

        createChildView();

    }

    // 创建子View
    public final void createChildView() {
        ivPrefix = new AppCompatImageView(getContext());
        // The fixed 12dp square is the size setDefaultAwardInfo restores after the award style
        // switched it to wrap_content.
        this.addView(ivPrefix, DimensionUtil.dip2px(12), DimensionUtil.dip2px(12));

        tvName = new AppCompatTextView(getContext());
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvName.setTypeface(tvName.getTypeface(), Typeface.BOLD);
        tvName.setMaxLines(1);
        // valueOf("END") yields TruncateAt.END; with one max line, a long name is cut with a
        // trailing ellipsis.
        tvName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(DimensionUtil.dip2px(4));
        layoutParams.setMarginEnd(DimensionUtil.dip2px(4));
        this.addView(tvName, layoutParams);

        ivSuffix = new AppCompatImageView(getContext());
        this.addView(ivSuffix, DimensionUtil.dip2px(8), DimensionUtil.dip2px(8));
    }

    public void setContestName(@Nullable String contestName) {
        // Null and "" both take the else branch, which leaves the previously set text and style in
        // place while hidden.
        if (!TextUtils.isEmpty(contestName)) {
            tvName.setText(contestName);
            setDefaultAwardInfo();
        } else {
            // INVISIBLE, unlike GONE, keeps the tag's space in the parent layout.
            setVisibility(View.INVISIBLE);
        }
    }

    public void setContestNameAndAwardIconResId(boolean isFinalistsScene
            , @Nullable String contestName, Integer awardIconResId) {
        // For example, (false, "Spring") still hides the tag, because the name is only shown in
        // the finalists scene.
        if (!isFinalistsScene || TextUtils.isEmpty(contestName)) {
            setVisibility(View.INVISIBLE);
            return;
        }
        tvName.setText(contestName);

        // The null check comes first because the > 0 comparison unboxes the Integer; null, 0 and
        // negative ids all fall back to the default style.
        if (!Objects.isNull(awardIconResId) && awardIconResId > 0) {
            setAwardIconResId(awardIconResId);
        } else {
            setDefaultAwardInfo();
        }
    }

    public void setDefaultAwardInfo() {
        // Visibility is reset because an earlier empty-name call may have left the tag INVISIBLE.
        setVisibility(View.VISIBLE);
        setBackground(ColorUtil.rectDrawable(0xFFF2F2F2, DimensionUtil.dip2px(11))); // 圆角
        setGravity(Gravity.CENTER);
        setPadding(DimensionUtil.dip2px(8), 0, DimensionUtil.dip2px(4), 0);
        ivPrefix.setImageResource(R.drawable.hs_icon_design_contest_prefix);
        ivPrefix.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        // Clears the split background drawable that setAwardIconResId puts behind the prefix icon.
        ivPrefix.setBackgroundDrawable(null);
        ivPrefix.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtil.dip2px(12), DimensionUtil.dip2px(12)));
        ivPrefix.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tvName.setTextColor(0xFF1C1C1C);
        ivSuffix.setImageResource(R.drawable.hs_icon_design_contest_suffix);
        ivSuffix.setImageTintList(ColorStateList.valueOf(Color.BLACK));
    }

    private void setAwardIconResId(int awardIconResId) {
        setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.bg_1c1c1c_rect_radius_16);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setPadding(0, 0, DimensionUtil.dip2px(4), 0);
        ivPrefix.setImageResource(awardIconResId);
        ivPrefix.setImageTintList(null); //获奖icon不能染色
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // Replaces the 12dp prefix size with wrap_content; setDefaultAwardInfo sets the size
        // back.
        ivPrefix.setLayoutParams(layoutParams);
        ivPrefix.setScaleType(ImageView.ScaleType.FIT_START);
        // The two-colour drawable sits behind the untinted award icon, which is aligned to its
        // start by FIT_START.
        ivPrefix.setBackgroundDrawable(new ColorSplitRectDrawable(Arrays.asList(Color.parseColor("#F7F7F7"), Color.parseColor("#1C1C1C"))));
        tvName.setTextColor(Color.WHITE);
        ivSuffix.setImageResource(R.drawable.hs_icon_design_contest_suffix);
        // Left untinted here, whereas the default style tints the same suffix drawable black.
        ivSuffix.setImageTintList(null);
    }
}
