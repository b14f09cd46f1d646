/*
 * Draws a four-step level track: four icons with titles, joined by three bars whose two halves are
 * sized by layout weights. The constructors inflate the panel layout once and cache each child
 * view, so later calls only change images, text colors and layout params. Callers either pick a
 * level directly through setUserLevelProgress or pass a grade answer to refresh, which turns it
 * into a level and a 0 to 100 share before taking the same path. Each level change sets icons
 * first and then bar weights, and rewrites all four icons and all six bar halves, so nothing from
 * an earlier level stays on screen.
 */
package com.talvario.designermine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.designermine.R;
import com.talvario.designermine.bean.UserGradeInfoQueryResponse;
import com.taobao.uikit.feature.view.TTextView;

public class UserLevelPanelView extends FrameLayout {
    /**
     * One icon per level, in UserLevel order; filled once by initView and never reassigned.
     */
    private AppCompatImageView mIvIconLevel1;
    private AppCompatImageView mIvIconLevel2;
    private AppCompatImageView mIvIconLevel3;
    private AppCompatImageView mIvIconLevel4;

    private AppCompatTextView mTvTitleLevel1;
    private AppCompatTextView mTvTitleLevel2;
    private AppCompatTextView mTvTitleLevel3;
    private AppCompatTextView mTvTitleLevel4;

    /**
     * First half of each of the three bars; bar n shows progress while the level is Ln, and this
     * half holds the unreached share.
     */
    private View mProgressLeft1;
    private View mProgressLeft2;
    private View mProgressLeft3;

    /**
     * Second half of each bar, holding the reached share: bars of passed levels give it all 100
     * and bars of later levels give it 0.
     */
    private View mProgressRight1;
    private View mProgressRight2;
    private View mProgressRight3;

    /**
     * Shows the tips text; only refresh sets it.
     */
    private TTextView mTvDescription;

    public UserLevelPanelView(Context context) {
        super(context);
        initView(context);
    }

    public UserLevelPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with no parent and then added to this frame; every lookup runs on
     * that inflated tree, so each id must exist in layout_user_level_panel or findViewById returns
     * null and later updates fail on that field.
     */
    private void initView(Context context) {
        //1. 渲染视图
        View levelPanelView = LayoutInflater.from(context).inflate(R.layout.layout_user_level_panel, null);
        this.addView(levelPanelView);
        //2. 获取视图对象
        mTvDescription = levelPanelView.findViewById(R.id.tvLevelDescription);
        mIvIconLevel1 = levelPanelView.findViewById(R.id.iconL1);
        mIvIconLevel2 = levelPanelView.findViewById(R.id.iconL2);
        mIvIconLevel3 = levelPanelView.findViewById(R.id.iconL3);
        mIvIconLevel4 = levelPanelView.findViewById(R.id.iconL4);

        mTvTitleLevel1 = levelPanelView.findViewById(R.id.titleL1);
        mTvTitleLevel2 = levelPanelView.findViewById(R.id.titleL2);
        mTvTitleLevel3 = levelPanelView.findViewById(R.id.titleL3);
        mTvTitleLevel4 = levelPanelView.findViewById(R.id.titleL4);

        mProgressLeft1 = levelPanelView.findViewById(R.id.progress1_left);
        mProgressLeft2 = levelPanelView.findViewById(R.id.progress2_left);
        mProgressLeft3 = levelPanelView.findViewById(R.id.progress3_left);

        mProgressRight1 = levelPanelView.findViewById(R.id.progress1_right);
        mProgressRight2 = levelPanelView.findViewById(R.id.progress2_right);
        mProgressRight3 = levelPanelView.findViewById(R.id.progress3_right);
    }

    /**
     * Constant order matters: refresh maps level number n to values()[n - 1], and values().length
     * sets the top clamp of 4.
     */
    public enum UserLevel {
        L1,
        L2,
        L3,
        L4
    }

    /**
     * Marks the level and leaves its bar fully unreached: from 0 and to 100 give the left half
     * weight 100 and the right half 0.
     */
    public void setUserLevelProgress(UserLevel userLevel) {
        updateUserLevelIcon(userLevel);
        updateUserLevelProgress(userLevel, 0, 100);
    }

    /**
     * progressFrom is the reached share and progressTo the total; the bar splits as from against
     * to minus from, so (30, 60) gives equal halves, the same as (50, 100).
     */
    public void setUserLevelProgress(UserLevel userLevel, float progressFrom, float progressTo) {
        updateUserLevelIcon(userLevel);
        updateUserLevelProgress(userLevel, progressFrom, progressTo);
    }

    /**
     * Shows a grade answer: its level (1 to 4) with the share of the way its growth has come from
     * the current grade's growth to the next grade's (full at the top grade), and its tips.
     */
    public void refresh(UserGradeInfoQueryResponse data) {
        UserGradeInfoQueryResponse.GradeInfo info = data.userSelectionGradeInfo;
        // Strips every non-digit, so "L3" gives "3"; a missing info or level, or one with no
        // digits, leaves the panel as it was, tips included.
        String digits = info == null || info.gradeLevel == null ? "" : info.gradeLevel.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return;
        }
        // Clamps into 1..4: "0" becomes L1 and "12" becomes L4.
        int level = Math.max(1, Math.min(UserLevel.values().length, Integer.parseInt(digits)));
        UserGradeInfoQueryResponse.GradeDTO current = data.currentSelectionGradeDTO;
        UserGradeInfoQueryResponse.GradeDTO next = data.nextSelectionGradeDTO;
        // Full by default, which covers the top grade and any answer without usable growth bounds;
        // a zero or negative span is refused, so the division below never divides by zero.
        float progress = 100;
        if (!info.maxGrade && current != null && next != null && current.gradeGrowth != null
                && next.gradeGrowth != null && next.gradeGrowth > current.gradeGrowth) {
            // Example: current 200, next 500, own growth 350 gives 100 * 150 / 300 = 50. The 100f
            // makes the product a float, so the division is not integer division.
            progress = 100f * (info.gradeGrowth - current.gradeGrowth) / (next.gradeGrowth - current.gradeGrowth);
            // Growth below the current bound or past the next would give under 0 or over 100;
            // clamping keeps both bar weights nonnegative.
            progress = Math.max(0, Math.min(100, progress));
        }
        // Passed as from with to fixed at 100, so the right half gets the progress and the left
        // half the rest.
        setUserLevelProgress(UserLevel.values()[level - 1], progress, 100);
        // Reached only after a level was parsed, so the tips change together with the track.
        mTvDescription.setText(data.tips);
    }

    /**
     * Level n gets the highlight image, levels below it the active image and those above the
     * inactive one; titles up to and including n take the active color. A null level throws
     * NullPointerException at the switch.
     */
    private void updateUserLevelIcon(UserLevel userLevel) {
        switch (userLevel) {
            // L1: nothing passed, so every other icon and title is inactive.
            case L1:
                //图标
                mIvIconLevel1.setImageResource(R.drawable.icon_user_level_l1_highlight);
                mIvIconLevel2.setImageResource(R.drawable.icon_user_level_l1_inactive);
                mIvIconLevel3.setImageResource(R.drawable.icon_user_level_l1_inactive);
                mIvIconLevel4.setImageResource(R.drawable.icon_user_level_l1_inactive);
                //文本
                mTvTitleLevel1.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel2.setTextColor(getResources().getColor(R.color.user_level_inactive));
                mTvTitleLevel3.setTextColor(getResources().getColor(R.color.user_level_inactive));
                mTvTitleLevel4.setTextColor(getResources().getColor(R.color.user_level_inactive));
                break;
            case L2:
                //图标
                mIvIconLevel1.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel2.setImageResource(R.drawable.icon_user_level_l1_highlight);
                mIvIconLevel3.setImageResource(R.drawable.icon_user_level_l1_inactive);
                mIvIconLevel4.setImageResource(R.drawable.icon_user_level_l1_inactive);
                //文本
                mTvTitleLevel1.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel2.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel3.setTextColor(getResources().getColor(R.color.user_level_inactive));
                mTvTitleLevel4.setTextColor(getResources().getColor(R.color.user_level_inactive));
                break;
            case L3:
                //图标
                mIvIconLevel1.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel2.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel3.setImageResource(R.drawable.icon_user_level_l1_highlight);
                mIvIconLevel4.setImageResource(R.drawable.icon_user_level_l1_inactive);
                //文本
                mTvTitleLevel1.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel2.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel3.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel4.setTextColor(getResources().getColor(R.color.user_level_inactive));
                break;
            // L4: all lower icons active and every title active.
            case L4:
                //图标
                mIvIconLevel1.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel2.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel3.setImageResource(R.drawable.icon_user_level_l1_active);
                mIvIconLevel4.setImageResource(R.drawable.icon_user_level_l1_highlight);
                //文本
                mTvTitleLevel1.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel2.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel3.setTextColor(getResources().getColor(R.color.user_level_active));
                mTvTitleLevel4.setTextColor(getResources().getColor(R.color.user_level_active));
                break;
        }
    }

    /**
     * Bars of levels below the current one get left 0 and right 100, bars above get left 100 and
     * right 0, and only the current level's bar uses the from/to split. L4 has no bar of its own,
     * so from and to are ignored there and all three bars read as reached. Each new
     * LinearLayout.LayoutParams requires the halves' parent to be a LinearLayout, where they share
     * its spare space in proportion to weight.
     */
    private void updateUserLevelProgress(UserLevel userLevel, float from, float to) {
        // Weight of the unreached half; with to = 100 and from = 40 it is 60, so the halves split
        // 60:40.
        float currentProgressWeight = to - from;
        switch (userLevel) {
            case L1:
                mProgressLeft1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, currentProgressWeight));
                mProgressRight1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, from));
                mProgressLeft2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressRight2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressLeft3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressRight3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                break;
            // L2: bar 1 counts as passed, bar 2 carries the split and bar 3 is still unreached.
            case L2:
                mProgressLeft1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressLeft2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, currentProgressWeight));
                mProgressRight2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, from));
                mProgressLeft3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressRight3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                break;
            // L3: bars 1 and 2 are passed and bar 3 carries the split.
            case L3:
                mProgressLeft1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressLeft2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressLeft3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, currentProgressWeight));
                mProgressRight3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, from));
                break;
            // L4: every bar is fully reached.
            case L4:
                mProgressLeft1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressLeft2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                mProgressLeft3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
                mProgressRight3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 100));
                break;
        }
    }
}
