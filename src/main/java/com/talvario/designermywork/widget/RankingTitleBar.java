/*
 * A horizontal bar of equal-width ranking tabs, each built from a RankingTitle of resource IDs.
 * bindRankingTitle rebuilds one TitleTab per title and wires clicks to selectRankingList. That
 * method swaps the chosen tab to its selected images, sets the bar's background from that title,
 * and reports the title's id and position to the listener. The selected index survives rebinding,
 * and a BgFeature paints a rounded fill behind the bar before each draw.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designermywork.R;
import com.talvario.utils.DimensionUtil;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.view.TLinearLayout;

public class RankingTitleBar extends TLinearLayout {

    /**
     * These ids are handed to the listener; DEFAULT_RANKING_TITLES uses them in this order, at
     * positions 0, 1 and 2.
     */
    public static final String ID_RANKING_EXPOSURE = "1";
    public static final String ID_RANKING_VIEW = "2";
    public static final String ID_RANKING_ENTER_SHOP = "3";
    /**
     * Starts at 0 and is kept across bindRankingTitle calls, so a rebind reselects the same index.
     * If the new array is shorter, no tab matches and the listener is not called.
     */
    private int currentSelectedPos;
    private OnRankingTitleSelectListener onRankingTitleSelectListener;
    private RankingTitle[] rankingTitles;

    /**
     * One tab's data: an id string, drawable resource IDs for the normal and selected icon and
     * name image, and the bar background shown while the tab is selected.
     */
    public static class RankingTitle {
        private String id;
        private int icon;
        private int iconSelected;
        private int image;
        private int imageSelected;
        private int backgroundSelected;

        public RankingTitle(String id, int icon, int iconSelected, int image, int imageSelected, int backgroundSelected) {
            this.id = id;
            this.icon = icon;
            this.iconSelected = iconSelected;
            this.image = image;
            this.imageSelected = imageSelected;
            this.backgroundSelected = backgroundSelected;
        }

        public int getBackgroundSelected() {
            return backgroundSelected;
        }

        public String getId() {
            return id;
        }

        public int getIcon() {
            return icon;
        }

        public int getImage() {
            return image;
        }

        public int getIconSelected() {
            return iconSelected;
        }

        public int getImageSelected() {
            return imageSelected;
        }
    }

    public static final RankingTitle[] DEFAULT_RANKING_TITLES = {
            new RankingTitle(ID_RANKING_EXPOSURE, R.drawable.ic_exposure_ranking, R.drawable.ic_exposure_ranking_selected, R.drawable.img_exposure_ranking, R.drawable.img_exposure_ranking_selected, R.drawable.bg_exposure_ranking_selected),
            new RankingTitle(ID_RANKING_VIEW, R.drawable.ic_view_ranking, R.drawable.ic_view_ranking_selected, R.drawable.img_view_ranking, R.drawable.img_view_ranking_selected,R.drawable.bg_view_ranking_selected),
            new RankingTitle(ID_RANKING_ENTER_SHOP, R.drawable.ic_enter_shop_ranking, R.drawable.ic_enter_shop_ranking_selected, R.drawable.img_enter_shop_ranking, R.drawable.img_enter_shop_ranking_selected,R.drawable.bg_enter_shop_ranking_selected)
    };

    public RankingTitleBar(@NonNull Context context) {
        this(context, null);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        addFeature(new BgFeature());
    }

    /**
     * Zero width with weight 1 splits the bar's width equally, so three tabs each take a third.
     */
    private static TitleTab newTitleView(Context context) {
        TitleTab view = new TitleTab(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Visits only as many children as there are titles. Every call notifies the listener, even if
     * pos was already selected, and a pos outside that range leaves all tabs unselected with no
     * callback.
     */
    private void selectRankingList(int pos) {
        currentSelectedPos = pos;
        int count = Math.min(getChildCount(), rankingTitles.length);
        for (int i = 0; i < count; i++) {
            TitleTab titleTab = (TitleTab) getChildAt(i);
            if (currentSelectedPos == i) {
                titleTab.select();
                if (onRankingTitleSelectListener != null) {
                    onRankingTitleSelectListener.onRankingTitleSelected(rankingTitles[i].getId(), i);
                }
            } else {
                titleTab.unSelect();
            }
        }
    }

    /**
     * rankingTitles must not be null. The listener is stored before the closing selectRankingList
     * call, so binding itself reports the current selection to the new listener.
     */
    public void bindRankingTitle(RankingTitle[] rankingTitles, OnRankingTitleSelectListener onRankingTitleSelectListener) {
        removeAllViews();
        this.onRankingTitleSelectListener = onRankingTitleSelectListener;
        this.rankingTitles = rankingTitles;
        int count = rankingTitles.length;
        for (int i = 0; i < count; i++) {
            TitleTab view = newTitleView(getContext());
            // Each tab is added before any select call, because select sets its parent's
            // background and needs the tab to be attached.
            addView(view);
            view.bind(rankingTitles[i]);
            // Copied into a final local so that each click handler keeps its own index.
            final int pos = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRankingList(pos);
                }
            });
        }
        selectRankingList(currentSelectedPos);
    }

    /**
     * Shows an 18dp square icon and a 42x19dp name image with a 3dp gap, centered in its slot.
     */
    static class TitleTab extends LinearLayout {
        private RankingTitle rankingTitle;
        private TUrlImageView icon;
        private TUrlImageView name;

        public TitleTab(Context context) {
            super(context);
            init();
        }

        private void init() {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            icon = new TUrlImageView(getContext());
            int wh = DimensionUtil.dpToPx(18);
            addView(icon, wh, wh);
            name = new TUrlImageView(getContext());
            LayoutParams lp = new LayoutParams(DimensionUtil.dpToPx(42), DimensionUtil.dpToPx(19));
            lp.leftMargin = DimensionUtil.dpToPx(3);
            addView(name, lp);
        }

        /**
         * select and unSelect read rankingTitle, so bind must run before either of them.
         */
        public void bind(RankingTitle rankingTitle) {
            this.rankingTitle = rankingTitle;
        }

        /**
         * Also sets the parent bar's background. unSelect leaves that background alone, so the bar
         * keeps the background of the last selected title.
         */
        public void select() {
            icon.setImageUrl(SchemeInfo.p(rankingTitle.getIconSelected()));
            name.setImageUrl(SchemeInfo.p(rankingTitle.getImageSelected()));
            ((View)getParent()).setBackgroundResource(rankingTitle.getBackgroundSelected());
        }

        public void unSelect() {
            icon.setImageUrl(SchemeInfo.p(rankingTitle.getIcon()));
            name.setImageUrl(SchemeInfo.p(rankingTitle.getImage()));
        }

        public TitleTab(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();

        }

        public TitleTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();

        }
    }

    public RankingTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints a rounded rectangle over the host's full area before the host draws. Only beforeDraw
     * does any work.
     */
    static class BgFeature extends AbsFeature<View> implements CanvasCallback {
        private Drawable mBg;

        @Override
        public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
            GradientDrawable drawable = new GradientDrawable();
            int corner = DimensionUtil.dpToPx(12);
            drawable.setColor(0xFFF6F8FC);
            // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
            // the top two corners are rounded, by 12dp.
            drawable.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
            mBg = drawable;
        }

        @Override
        public void beforeDraw(Canvas canvas) {
            View mHost = this.mHost;
            if (mHost != null) {
                // The bounds are reset from the host's current size on each draw, so the fill
                // follows resizes. With no host, nothing is drawn.
                mBg.setBounds(0, 0, mHost.getWidth(), mHost.getHeight());
                mBg.draw(canvas);
            }
        }

        @Override
        public void beforeDispatchDraw(Canvas canvas) {

        }

        @Override
        public void afterDispatchDraw(Canvas canvas) {

        }

        @Override
        public void beforeOnDraw(Canvas canvas) {

        }

        @Override
        public void afterOnDraw(Canvas canvas) {

        }

        @Override
        public void afterDraw(Canvas canvas) {

        }
    }

    public RankingTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Receives the selected title's id and its position in the bound array.
     */
    public interface OnRankingTitleSelectListener {
        void onRankingTitleSelected(String id, int pos);
    }
}
