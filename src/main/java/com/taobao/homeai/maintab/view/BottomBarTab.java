/*
 * Builds one tab of a bottom navigation bar in code: a FrameLayout holding a vertical column of
 * icon over title, with an unread badge layered on top. The icon is a Lottie animation when the
 * shared MainTabModel enables it and MainTabManager has an animation name for the tab's index;
 * otherwise it is a URL or local image. useLottieSuccess records which kind was built, and
 * setSelected branches on it to either animate or swap images and tint. Colours come from the
 * MainTabModel through safeParseColor, which reports bad values and falls back to fixed defaults.
 * setTabPosition(0) selects the tab as soon as it is placed, and setUnreadCount or showRedDot
 * later drive the badge.
 */
package com.taobao.homeai.maintab.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.taobao.homeai.foundation.utils.DensityUtils;
import com.taobao.homeai.maintab.MainTabManager;
import com.taobao.homeai.maintab.MainTabModel;
import com.taobao.homeai.permission.ExceptionReporter;
import com.taobao.ihomed.ResourceIds;
import com.taobao.uikit.extend.feature.features.ImageLoadFeature;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;

/**
 * 底部导航tab view
 */
@SuppressLint("ViewConstructor")
public class BottomBarTab extends FrameLayout {
    /**
     * Stays -1 until setTabPosition is called; safeParseColor reports this value as the tab index.
     */
    private int mTabPosition = -1;
    private TextView mTvTitle;
    private ImageView mIcon;
    public MainTabModel.TabModel mTabModel;
    private TextView mTvUnreadCount;
    private String lottieResName = null; // 动态icon对应的json描述
    /**
     * True only when a Lottie icon was built and its animation loaded. addLottieTabIcon resets it
     * to false on failure, and setSelected casts mIcon according to this flag, so it must match
     * the icon's actual class.
     */
    private boolean useLottieSuccess;
    private Context mContext;

    private MainTabModel mMainTabModel;

    public BottomBarTab(Context context, AttributeSet attrs, MainTabModel mainTabModel, MainTabModel.TabModel item) {
        this(context, attrs, 0, mainTabModel, item);
    }
    public String getTabUri() {
        return mTabModel.getUri();
    }


    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, MainTabModel mainTabModel, MainTabModel.TabModel item) {
        super(context, attrs, defStyleAttr);
        init(context, mainTabModel, item);
    }

    public BottomBarTab(Context context, MainTabModel mainTabModel, MainTabModel.TabModel item) {
        this(context, null, mainTabModel, item);
    }

    private void init(Context ctx, MainTabModel mainTabModel, MainTabModel.TabModel tabModel) {
        // Child clipping is off here and on llView, so offset children such as the badge are not
        // cut at the bounds.
        setClipChildren(false);
        mContext = ctx;
        mTabModel = tabModel;
        mMainTabModel = mainTabModel;
        //点击背景
        TypedArray localTypedArray = ctx.obtainStyledAttributes(new int[]{ResourceIds.attr.selectableItemBackgroundBorderless});
        // The theme's borderless selectable background becomes the touch feedback; the TypedArray
        // is recycled only after the drawable has been read from it.
        Drawable localDrawable = localTypedArray.getDrawable(0);
        setBackgroundDrawable(localDrawable);
        localTypedArray.recycle();

        LinearLayout llView = new LinearLayout(ctx);
        llView.setOrientation(LinearLayout.VERTICAL);
        llView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        llView.setClipChildren(false);
        llView.setLayoutParams(layoutParams);

        // 规则：先获取动效，如果不使用动效或动效获取异常则使用图标
        lottieResName = (tabModel.getIndex() >= 0 && tabModel.getIndex() < MainTabManager.lottieResNames.length) ? MainTabManager.lottieResNames[tabModel.getIndex()] : null;
        // An index outside lottieResNames gives a null name, for example index 7 with a 5-entry
        // array, which forces the static icon path. The flag is set before the icon is built
        // because addLottieTabIcon may clear it when loading fails.
        useLottieSuccess = mMainTabModel.isUseLottie() && !TextUtils.isEmpty(lottieResName);
        if (mMainTabModel.isUseLottie() && !TextUtils.isEmpty(lottieResName)) {
            addLottieTabIcon(ctx, tabModel, llView);
        } else {
            addTabIcon(ctx, tabModel, llView);
        }

        // Added after the icon, so the vertical column shows the icon above the title.
        addTabTitle(ctx, tabModel, llView);

        // llView is added before the badge, so the badge is drawn on top of the icon and title.
        addView(llView);
        addUnreadView(ctx);
    }

    /**
     * 未读消息数红点
     */
    private void addUnreadView(Context ctx) {
        // The badge height equals this 16dp minimum width, so a short count gives a bubble as tall
        // as it is wide; the 5dp side padding widens it for two digits.
        int minWidth = dip2px(ctx, 16);
        int padding = dip2px(ctx, 5);
        mTvUnreadCount = new TextView(ctx);
        mTvUnreadCount.setBackgroundResource(ResourceIds.drawable.home_msg_bg_unread_bubble);
        mTvUnreadCount.setMinWidth(minWidth);
        mTvUnreadCount.setTextColor(0xffffffff);
        mTvUnreadCount.setTextSize(10);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                minWidth
        );
        // With centre gravity in a FrameLayout the margins shift the badge: 12dp to the right, and
        // 2dp top minus 14dp bottom moves it 12dp up from the centre.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = dip2px(ctx, 2);
        layoutParams.leftMargin = dip2px(ctx, 12);
        layoutParams.bottomMargin = dip2px(ctx, 14);
        mTvUnreadCount.setLayoutParams(layoutParams);
        // Hidden until setUnreadCount or showRedDot makes it visible.
        mTvUnreadCount.setVisibility(GONE);
        addView(mTvUnreadCount);
    }

    private void addTabTitle(Context ctx, MainTabModel.TabModel tabModel, LinearLayout llView) {
        mTvTitle = new TextView(ctx);
        mTvTitle.setText(tabModel.getName());
        // An empty name hides the title, leaving only the icon in the column.
        if (TextUtils.isEmpty(tabModel.getName())) mTvTitle.setVisibility(GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        lp.topMargin = margin;
        mTvTitle.setTextSize(10);
        // Starts in the unselected colour resource; setSelected later replaces this with the
        // model's parsed colours.
        mTvTitle.setTextColor(ContextCompat.getColor(ctx, ResourceIds.color.tab_unselect));
        mTvTitle.setLayoutParams(lp);
        llView.addView(mTvTitle);
    }

    private void addTabIcon(Context ctx, MainTabModel.TabModel tabModel, LinearLayout llView) {
        // Always a TUrlImageView here, which setSelected relies on when it casts mIcon in its
        // non-Lottie branch.
        mIcon = new TUrlImageView(ctx);
        int iconSize = DensityUtils.dip2px(20.0f);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        // The publish tab gets a larger 36dp icon with no tint, so its own artwork colours stay.
        // Other tabs are 20dp and tinted with the unselected colour.
        if (isPublishButton()) {
            int publishSize = DensityUtils.dip2px(36.0f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(publishSize, publishSize);
            lp.gravity = Gravity.CENTER;
            mIcon.setLayoutParams(lp);
        } else {
            mIcon.setLayoutParams(imgLp);
            mIcon.setColorFilter(Color.parseColor(mMainTabModel.getUnSelectColor()));
        }
        // -1 when the index is outside unselectedIconRes.
        int imageRes = (tabModel.getIndex() >= 0 && tabModel.getIndex() < MainTabManager.unselectedIconRes.length) ? MainTabManager.unselectedIconRes[tabModel.getIndex()] : -1;
        // With a select-icon URL, the local unselected image is set as both placeholder and first
        // image while the URL loads.
        if (!TextUtils.isEmpty(tabModel.getSelectIcon())) {
            mIcon.setVisibility(VISIBLE);
            ((TUrlImageView) mIcon).setPlaceHoldImageResId(imageRes);
            ((TUrlImageView) mIcon).setImageResource(imageRes);
            ImageLoadFeature mImageLoad = ((TUrlImageView) mIcon).getmImageLoad();
            if (mImageLoad != null) mImageLoad.setHost(null);
            ((TUrlImageView) mIcon).setImageUrl(tabModel.getSelectIcon());
        } else if (tabModel.getIndex() > 0) {
            // 没有图片url时使用本地默认图标
            mIcon.setImageDrawable(ContextCompat.getDrawable(ctx, imageRes));
        } else {
            // A tab at index 0 or below with no URL gets no icon at all.
            mIcon.setVisibility(GONE);
        }

        llView.addView(mIcon);
    }

    /**
     * Lottie
     */
    private void addLottieTabIcon(Context ctx, MainTabModel.TabModel tabModel, LinearLayout llView) {
        // Sized like the static icon, but never tinted.
        mIcon = new LottieAnimationView(ctx);
        int iconSize = DensityUtils.dip2px(20.0f);
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        if (isPublishButton()) {
            int publishSize = DensityUtils.dip2px(36.0f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(publishSize, publishSize);
            lp.gravity = Gravity.CENTER;
            mIcon.setLayoutParams(lp);
        } else {
            mIcon.setLayoutParams(imgLp);
        }

        // Any failure to load the animation falls back to the static icon: the flag is cleared, a
        // view already added is detached, and addTabIcon replaces mIcon with a TUrlImageView.
        try {
            ((LottieAnimationView) mIcon).setAnimation(lottieResName);
            llView.addView(mIcon);
        } catch (Exception e) {
            useLottieSuccess = false;
            if (mIcon.getParent() != null) {
                ((ViewGroup) mIcon.getParent()).removeView(mIcon);
            }
            addTabIcon(ctx, tabModel, llView);
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Tabs without a URI keep their initial look; only the base selected state is updated.
        if (TextUtils.isEmpty(mTabModel.getUri())) return;

        // Fallback colours apply when the model's strings fail to parse; for example, a value like
        // "blue-ish" is reported and yields #3C3C3C for the selected colour.
        int colorSelected = safeParseColor(mMainTabModel.getSelectColor(), "#3C3C3C");
        int colorUnselected = safeParseColor(mMainTabModel.getUnSelectColor(), "#9E9E9E");

        if(useLottieSuccess)
        {
            // Selecting plays the animation once. Deselecting stops it and rewinds to the first
            // frame, so the next selection replays from the start.
            if (selected) {
                ((LottieAnimationView)mIcon).playAnimation();
                ((LottieAnimationView)mIcon).loop(false);
                mTvTitle.setTextColor(colorSelected);
            } else {
                ((LottieAnimationView)mIcon).cancelAnimation();
                ((LottieAnimationView)mIcon).setProgress(0.0f);
                mTvTitle.setTextColor(colorUnselected);
            }
        }else
        {
            // The publish tab only switches its URL and title colour. Other tabs are also tinted
            // with SRC_IN and given the local selected resource for their index.
            if (selected) {
                ((TUrlImageView) mIcon).setImageUrl(mTabModel.getSelectIcon());
                mTvTitle.setTextColor(colorSelected);
                if (!isPublishButton()) {
                    mIcon.setColorFilter(new PorterDuffColorFilter(colorSelected, PorterDuff.Mode.SRC_IN));
                    mIcon.setImageResource(MainTabManager.selectedIconRes[mTabModel.getIndex()]);
                }
            } else {
                // A remote unselected icon takes priority. Otherwise non-publish tabs return to
                // the tinted local unselected resource, and the publish tab keeps its current
                // image.
                if (!TextUtils.isEmpty(mTabModel.getUnSelectIcon())) {
                    ((TUrlImageView) mIcon).setImageUrl(mTabModel.getUnSelectIcon());
                } else if (!isPublishButton()) {
                    mIcon.setColorFilter(new PorterDuffColorFilter(colorUnselected, PorterDuff.Mode.SRC_IN));
                    mIcon.setImageResource(MainTabManager.unselectedIconRes[mTabModel.getIndex()]);
                }
                mTvTitle.setTextColor(colorUnselected);
            }
        }
    }

    /**
     * Returns the parsed colour. On any exception it reports the bad value with the tab position
     * and both model colours, then parses defaultColor, which must itself be a valid colour
     * string.
     */
    private int safeParseColor(String parseColor, String defaultColor) {
        int color;
        try {
            color = Color.parseColor(parseColor);
        } catch (Exception e) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("safeParseColor", e == null ? "isNull" : e.getMessage());
            stringStringHashMap.put("parseColor", parseColor);
            stringStringHashMap.put("defaultColor", defaultColor);
            stringStringHashMap.put("tabIndex", String.valueOf(mTabPosition));
            stringStringHashMap.put("tabSelectColor", mMainTabModel == null ? "isNull" : mMainTabModel.getSelectColor());
            stringStringHashMap.put("tabUnSelectColor", mMainTabModel == null ? "isNull" : mMainTabModel.getUnSelectColor());
            ExceptionReporter.report("hsDesignerApp_home", "BottomBarTab#safeParseColor", stringStringHashMap);
            color = Color.parseColor(defaultColor);
        }

        return color;
    }

    /**
     * Position 0 is selected right away, so the first tab starts highlighted; other positions are
     * only stored.
     */
    public void setTabPosition(int pos) {
        this.mTabPosition = pos;

        if (pos == 0) {
            setSelected(true);
        }
    }

    public boolean isPublishButton() {
        // The tag "publish" marks the special button; a null model counts as not publish.
        return mTabModel == null ? false : TextUtils.equals(mTabModel.getTag(), "publish");
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setUnreadCount(int unReadNum) {
        // Any running badge animation is cleared before the text changes.
        mTvUnreadCount.clearAnimation();

        if (unReadNum <= 0) {
            mTvUnreadCount.setText(String.valueOf(0));
            mTvUnreadCount.setVisibility(GONE);
        } else {
            mTvUnreadCount.setVisibility(VISIBLE);
            // Counts are capped for display, so 150 shows as 99. Zero or a negative count hides
            // the badge and resets its text to 0.
            final int count = unReadNum > 99 ? 99 : unReadNum;
            mTvUnreadCount.setText(String.valueOf(count));
        }
    }

    public void showRedDot(boolean show) {
        mTvUnreadCount.clearAnimation();
        // Turns the badge into a dot by replacing its background and layout. Hiding only changes
        // visibility, so the dot look stays for later calls.
        if(show){
            // 改为红点
            mTvUnreadCount.setBackgroundResource(ResourceIds.drawable.home_msg_reddot_bg);
            int minWidth = dip2px(mTvUnreadCount.getContext(), 8);
            // 宽高相等：圆点
            LayoutParams layoutParams = new LayoutParams(
                    minWidth, minWidth
            );
            layoutParams.gravity = Gravity.CENTER;
            // The dot is an 8dp square shifted 8*3/2 = 12dp up and 8dp right. The arithmetic is in
            // pixels, so at density 3 the 24px size gives a -36px top margin.
            layoutParams.topMargin = -minWidth*3/2;
            layoutParams.leftMargin = minWidth;
            mTvUnreadCount.setGravity(Gravity.CENTER);
            mTvUnreadCount.setLayoutParams(layoutParams);
            mTvUnreadCount.setVisibility(VISIBLE);
        } else {
            mTvUnreadCount.setVisibility(GONE);
        }
    }

    /**
     * Converts dp to pixels with the context's display density and truncates: 16dp at density 2.5
     * gives 40px, and 5dp at 1.5 gives 7px.
     */
    private int dip2px(Context ctx, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, ctx.getResources().getDisplayMetrics());
    }

}
