/*
 * Draws one bottom-bar tab as three stacked state views, normal, selected and back-to-top, and
 * shows one of them at a time. setTabData fills each view from the tab item, using fallback icons
 * from MainTabConfig. For items that need it, the tab also listens on StateHub for a backTop
 * Boolean. Two flags decide which view is visible: mSelected, set by setSelected, and isTopState,
 * set through that listener. Each TabStateView builds one kind of icon plus optional text, and
 * plays or resets its animation when shown or hidden.
 */
package com.talvario.android.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.android.homepage.maintab.MainTabConfig;
import com.talvario.android.homepage.maintab.MainTabModel;
import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class DesignerBottomBarTab extends FrameLayout {
    private TabStateView normalStateView;
    private TabStateView selectStateView;
    private TabStateView backTopStateView;
    private MainTabModel.TabItem mTabItem;
    private boolean mSelected;
    private boolean isTopState;

    /**
     * Reacts only to the backTop state id with Boolean data; other ids and null or non-Boolean
     * data are ignored.
     */
    private final StateListener listener = new StateListener() {
        @Override
        public void onStateUpdate(String stateId, Object stateData) {
            if (TextUtils.equals("backTop", stateId)) {
                if (stateData != null && stateData instanceof Boolean) {
                    handlerTopState((Boolean) stateData);
                }
            }
        }
    };

    public DesignerBottomBarTab(Context context) {
        this(context, null);
    }

    public DesignerBottomBarTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerBottomBarTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The order of adding sets the z-order: selected on top, then normal, with back-to-top at the
     * bottom. Only the normal view starts visible, which matches a tab that is unselected and not
     * in the top state.
     */
    private void initView() {
        setClipChildren(false);
        backTopStateView = new TabStateView(getContext());
        backTopStateView.hide();
        addView(backTopStateView);
        normalStateView = new TabStateView(getContext());
        addView(normalStateView);
        selectStateView = new TabStateView(getContext());
        selectStateView.hide();
        addView(selectStateView);
    }

    /**
     * Returns -1 when no item is set or when the item's index is negative.
     */
    public int getTabIndex() {
        if (mTabItem != null && mTabItem.getIndex() >= 0) {
            return mTabItem.getIndex();
        }
        return -1;
    }

    @Nullable
    public MainTabModel.TabItem getTabItem() {
        return mTabItem;
    }

    /**
     * A null item hides the whole tab and leaves the state views as they were.
     */
    public void setTabData(MainTabModel.TabItem tabItem) {
        this.mTabItem = tabItem;
        if (mTabItem != null) {
            setVisibility(VISIBLE);
            // For each state view, the config icon for this index becomes the fallback drawable
            // resource, and the config tag becomes the local Lottie asset name.
            normalStateView.setIconAndText(mTabItem.getIcon(), mTabItem.getText(),
                    MainTabConfig.getIcon(mTabItem.getIndex()),
                    MainTabConfig.getTag(mTabItem.getIndex()));
            selectStateView.setIconAndText(mTabItem.getSelectIcon(), mTabItem.getSelectText(),
                    MainTabConfig.getSelectedIcon(mTabItem.getIndex()),
                    MainTabConfig.getTag(mTabItem.getIndex()));
            // Only tabs that need back-to-top get that view filled and a StateHub listener,
            // registered under the item's tag for the backTop state.
            if (tabItem.isNeedTopBack()) {
                backTopStateView.setIconAndText(mTabItem.getBackTopIcon(), null,
                        MainTabConfig.getBackTopIcon(mTabItem.getIndex()), null);
                StateHub stateHub = StateHub.getInstance();
                stateHub.addStateListener(tabItem.getTag(), "backTop", listener);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Repeated values are ignored. Entering the top state shows only the back-to-top view. Leaving
     * it shows the selected or normal view, depending on mSelected. For example, on a selected
     * tab, true then false shows back-to-top, then the selected view again.
     */
    public void handlerTopState(boolean isTop) {
        if (isTopState == isTop) {
            return;
        }
        isTopState = isTop;
        if (isTopState) {
            backTopStateView.show();
            selectStateView.hide();
            normalStateView.hide();
        } else {
            backTopStateView.hide();
            if (mSelected) {
                selectStateView.show();
                normalStateView.hide();
            } else {
                normalStateView.show();
                selectStateView.hide();
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Repeated values are ignored. Selecting shows back-to-top instead of the selected view
        // while in the top state. Deselecting always shows the normal view and hides back-to-top,
        // even if isTopState is still true.
        if (mSelected == selected) {
            return;
        }
        mSelected = selected;
        if (selected) {
            normalStateView.hide();
            if (isTopState) {
                backTopStateView.show();
                selectStateView.hide();
            } else {
                selectStateView.show();
                backTopStateView.hide();
            }
        } else {
            normalStateView.show();
            selectStateView.hide();
            backTopStateView.hide();
        }
    }

    /**
     * One visual state of a tab, holding at most one icon view and one text view; each
     * setIconAndText call rebuilds both.
     */
    static class TabStateView extends FrameLayout {
        private AppCompatTextView textView;
        private View iconView;
        private MainTabModel.TabIcon tabIcon;

        public TabStateView(Context context) {
            this(context, null);
        }

        public TabStateView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public TabStateView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

        }

        /**
         * Only remote icons animate on show; the others stay reset to their first frame.
         */
        private boolean lottieAnimationOnShow() {
            return tabIcon != null && tabIcon.isRemote();
        }

        void setIconAndText(MainTabModel.TabIcon icon, MainTabModel.TabText tabText,
                            @DrawableRes int tag, String lottieAsset) {
            // Clears the previous icon and text, so a repeat call replaces the views rather than
            // adding more.
            this.iconView = null;
            this.textView = null;
            removeAllViews();
            this.tabIcon = icon;
            // The icon source is chosen in this order: image URL, then a remote Lottie from
            // getSelectedUrl, then the tag drawable, then the local Lottie asset. If none is
            // available, or the icon is null, no icon view is added.
            if (icon != null) {
                if (!TextUtils.isEmpty(icon.getUrl())) {
                    TUrlImageView imageView = new TUrlImageView(getContext());
                    imageView.setImageUrl(icon.getUrl());
                    // The tag drawable is shown if the URL image fails to load.
                    imageView.setErrorImageResId(tag);
                    this.iconView = imageView;
                } else if (!TextUtils.isEmpty(icon.getSelectedUrl())) {
                    DesignerLottieAnimationView lottieAnimationView =
                            new DesignerLottieAnimationView(getContext());
                    LottieUtil.loadFromUrl(getContext(), lottieAnimationView, icon.getSelectedUrl(),
                            false, new LottieUtil.LottieCallback() {
                                @Override
                                public void onComplete(boolean isSuccess) {
                                    // fall back to the local asset when the remote animation fails
                                    if (!isSuccess) {
                                        lottieAnimationView.setImageAssetsFolder("lottie/images");
                                        LottieUtil.loadFromAsset(getContext(), lottieAnimationView, lottieAsset, false);
                                    }
                                }
                            });
                    this.iconView = lottieAnimationView;
                } else {
                    // A tag of 0 means no drawable resource, so the local Lottie asset is tried
                    // next.
                    if (tag != 0) {
                        AppCompatImageView imageView = new AppCompatImageView(getContext());
                        imageView.setImageResource(tag);
                        this.iconView = imageView;
                    } else if (!TextUtils.isEmpty(lottieAsset)) {
                        DesignerLottieAnimationView lottieAnimationView =
                                new DesignerLottieAnimationView(getContext());
                        lottieAnimationView.setImageAssetsFolder("lottie/images");
                        LottieUtil.loadFromAsset(getContext(), lottieAnimationView, lottieAsset, false);
                        this.iconView = lottieAnimationView;
                    }
                }
                if (this.iconView != null) {
                    addView(this.iconView, generateLayoutParam(icon));
                }
            }
            if (tabText != null) {
                // Text is added only when it is non-empty, with #9E9E9E as the default color.
                if (!(TextUtils.isEmpty(tabText.getText()))) {
                    textView = new AppCompatTextView(getContext());
                    textView.setText(tabText.getText());
                    textView.setTextColor(ColorUtil.parseColorOrDefault(tabText.getTextColor(), "#9E9E9E"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabText.getTextSizeSp());
                }
                if (this.textView != null) {
                    addView(this.textView, generateLayoutParam(tabText));
                }
            }
        }

        /**
         * Icon width, height and bottom margin are model values in dp, converted to pixels. The
         * icon is bottom-centered like the text, so the two overlap unless their bottom margins
         * separate them.
         */
        private static LayoutParams generateLayoutParam(MainTabModel.TabIcon tabIcon) {
            LayoutParams layoutParams = new LayoutParams(DimensionUtil.dpToPx(tabIcon.getWidth())
                    , DimensionUtil.dpToPx(tabIcon.getHeight()));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = DimensionUtil.dpToPx(tabIcon.getBottomMargin());
            return layoutParams;
        }

        /**
         * Text wraps its content and is bottom-centered with its own bottom margin in dp.
         */
        private static LayoutParams generateLayoutParam(MainTabModel.TabText tabText) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = DimensionUtil.dpToPx(tabText.getBottomMarginDp());
            return layoutParams;
        }

        public void show() {
            setVisibility(VISIBLE);
            if (iconView instanceof DesignerLottieAnimationView) {
                // A remote animation plays; a local one is stopped and held at progress 0, showing
                // its first frame.
                if (lottieAnimationOnShow()) {
                    ((DesignerLottieAnimationView) iconView).playAnimation();
                } else {
                    ((DesignerLottieAnimationView) iconView).cancelAnimation();
                    ((DesignerLottieAnimationView) iconView).setProgress(0f);
                }
            }
        }

        public void hide() {
            setVisibility(GONE);
            if (iconView instanceof DesignerLottieAnimationView) {
                // show plays only remote animations, so hide stops and rewinds just those.
                if (lottieAnimationOnShow()) {
                    ((DesignerLottieAnimationView) iconView).cancelAnimation();
                    ((DesignerLottieAnimationView) iconView).setProgress(0f);
                }
            }
        }
    }

}
