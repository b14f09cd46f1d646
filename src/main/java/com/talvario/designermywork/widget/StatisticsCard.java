/*
 * Renders a statistics card: a header with an icon, title and subtitle above a two-column grid of
 * entries taken from a StatisticsCut. bindData fills the header and replaces the grid's adapter,
 * and the adapter picks one of two item layouts per entry depending on whether the entry carries
 * sub-entries. The card's white rounded body and top gradient band are painted by a feature hook
 * before any child draws. A grid item decoration adds row spacing and draws vertical dividers
 * after the left column.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designermywork.R;
import com.talvario.designermywork.data.StatisticsCut;
import com.talvario.designermywork.data.StatisticsEntry;
import com.talvario.designermywork.utils.AmountFormatUtils;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.callback.CanvasCallback;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.view.TRecyclerView;
import com.taobao.uikit.feature.view.TRelativeLayout;

import java.util.List;

public class StatisticsCard extends TRelativeLayout {

    private TUrlImageView iconView;
    private TextView titleView, subtitleView;
    private TRecyclerView statisticsRecyclerView;
    private StatisticsEntryAdapter adapter;

    public StatisticsCard(Context context) {
        super(context);
        initView(context);
    }

    public StatisticsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StatisticsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with the card itself as parent, so the layout's children attach directly to this
     * view and lookups on the returned root find them.
     */
    private void initView(Context context) {
        View root = View.inflate(context, R.layout.layout_statistics_card, this);
        // The feature paints the background and header gradient behind the children; see
        // StatisticsBackgroundFeature.
        addFeature(new StatisticsBackgroundFeature());
        ViewCompat.setElevation(this, DimensionUtil.dpToPx(3));
        // View outlines exist only from API 21; below that the card gets no rounded clip or
        // outline-shaped shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping to the outline keeps children inside the 12dp rounded corners, matching the
            // background drawable's radius; the 0.1 alpha lightens the elevation shadow cast from
            // this outline.
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setAlpha((float) .1);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12));
                }
            });
        }
        iconView = root.findViewById(R.id.iv_icon);
        titleView = root.findViewById(R.id.tv_title);
        subtitleView = root.findViewById(R.id.tv_subtitle);
        statisticsRecyclerView = root.findViewById(R.id.rv_statistics);
        // Two spans per row; the decoration relies on this, treating span index 0 as the left
        // column.
        statisticsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        statisticsRecyclerView.addItemDecoration(new StatisticsDividerDecoration(getContext()));
    }

    /**
     * Each call builds a new adapter for the cut's entries and replaces the previous one, so no
     * adapter state carries over between bindings.
     */
    public void bindData(StatisticsCut statisticsCut) {
        iconView.setImageUrl(statisticsCut.getIcon());
        titleView.setText(statisticsCut.getTitle());
        subtitleView.setText(statisticsCut.getSubtitle());
        adapter = new StatisticsEntryAdapter(statisticsCut.getEntries());
        statisticsRecyclerView.setAdapter(adapter);
    }

    /**
     * Adds bottom spacing under grid rows and paints a thin vertical line at the right edge of
     * left-column items. It reads span indices from GridLayoutManager.LayoutParams, so the
     * RecyclerView must use a GridLayoutManager.
     */
    static class StatisticsDividerDecoration extends RecyclerView.ItemDecoration {

        private final Drawable divider;
        private final int lastRowBottom = DimensionUtil.dpToPx(18);
        private final int rowBottom = DimensionUtil.dpToPx(20);
        private final Rect decoratedBounds = new Rect();

        /**
         * The divider is a plain rectangle with an intrinsic width of 0.5dp, which onDrawOver uses
         * to place it flush with the item's right edge; its 50dp height is replaced by bounds at
         * draw time.
         */
        StatisticsDividerDecoration(Context context) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor("#E8EBF2"));
            gradientDrawable.setSize(DimensionUtil.dpToPx(0.5F), DimensionUtil.dpToPx(50));
            divider = gradientDrawable;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // This compares layout positions with the adapter's item count, not the number of
            // attached children.
            int itemCount = state.getItemCount();
            int position = parent.getChildLayoutPosition(view);
            int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // The last item, and the left item of the final row when that row is full, get the
            // shorter 18dp gap; all others get 20dp. With 4 items, positions 2 and 3 get 18dp and
            // 0 and 1 get 20dp; with 5 items only position 4 gets 18dp, because position 3 has
            // span index 1.
            if (position == itemCount - 1) {
                outRect.bottom = lastRowBottom;
            } else if (position == itemCount - 2 && spanIndex == 0) {
                outRect.bottom = lastRowBottom;
            } else {
                outRect.bottom = rowBottom;
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Saving and restoring leaves the canvas state the RecyclerView passed in unchanged
            // after the loop.
            c.save();

            // The cast assumes the GridLayoutManager set up in initView.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

            // Counts attached children only, so dividers are drawn for on-screen items; the loop
            // stops one short, leaving the last attached child without a divider.
            final int itemCount = parent.getChildCount();
            for (int i = 0; i < itemCount - 1; i++) {
                View child = parent.getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // Vertical divider to the right of items in the first column
                if (!(params instanceof GridLayoutManager.LayoutParams)
                        || ((GridLayoutManager.LayoutParams) params).getSpanIndex() == 0) {
                    layoutManager.getDecoratedBoundsWithMargins(child, decoratedBounds);
                    // The line takes the rightmost 0.5dp of the decorated bounds and ends
                    // rowBottom (20dp) above their bottom, keeping it out of the row gap from
                    // getItemOffsets. Example at 3x density: bounds from 0 to 120px minus 60px
                    // gives a line from 0 to 60px.
                    int left = decoratedBounds.right - divider.getIntrinsicWidth();
                    int bottom = decoratedBounds.bottom - rowBottom;
                    divider.setBounds(left, decoratedBounds.top, decoratedBounds.right, bottom);
                    divider.draw(c);
                }
            }
            c.restore();
        }
    }

    /**
     * Draws the card's white rounded body with a thin border, then a top-to-bottom gradient band
     * across the header, both sized from the host view on every draw. Only beforeDispatchDraw does
     * any work.
     */
    static class StatisticsBackgroundFeature extends AbsFeature<View> implements CanvasCallback {

        private final Drawable mBackground;
        private final Drawable mGradient;

        /**
         * Both drawables use the same 12dp radius as the card's outline.
         */
        StatisticsBackgroundFeature() {
            int radius = DimensionUtil.dpToPx(12);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setColor(Color.WHITE);
            background.setCornerRadius(radius);
            background.setStroke(DimensionUtil.dpToPx(0.5f), Color.parseColor("#E8EBF2"));
            mBackground = background;

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    Color.parseColor("#F6F8FC"),
                    Color.parseColor("#FFFFFF")
            });
            // Radii come in pairs per corner, starting top-left and going clockwise, so only the
            // two top corners are rounded and the band's bottom edge stays square.
            gradient.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
            mGradient = gradient;
        }

        @Override
        public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {

        }

        @Override
        public void beforeOnDraw(Canvas canvas) {

        }

        @Override
        public void afterOnDraw(Canvas canvas) {

        }

        private void drawBackground(Canvas canvas) {
            // With no host attached yet, nothing is drawn.
            if (mHost != null) {
                mBackground.setBounds(0, 0, mHost.getWidth(), mHost.getHeight());
                mBackground.draw(canvas);

                // The band is inset by the 0.5dp stroke width on the top and sides so the border
                // stays visible, and it ends 84dp below the card's top.
                int offset = DimensionUtil.dpToPx(0.5f);
                mGradient.setBounds(offset, offset, mHost.getWidth() - offset, DimensionUtil.dpToPx(84));
                mGradient.draw(canvas);
            }
        }

        /**
         * Runs before the children draw, so the header views and the grid sit on top of the
         * background.
         */
        @Override
        public void beforeDispatchDraw(Canvas canvas) {
            drawBackground(canvas);
        }

        @Override
        public void afterDispatchDraw(Canvas canvas) {

        }

        @Override
        public void beforeDraw(Canvas canvas) {

        }

        @Override
        public void afterDraw(Canvas canvas) {

        }
    }

    /**
     * Binds StatisticsEntry items into the grid, choosing between a plain label/amount layout and
     * one that lists sub-entries.
     */
    static class StatisticsEntryAdapter extends CommonRecyclerAdapter<StatisticsEntry> {

        public StatisticsEntryAdapter(List<StatisticsEntry> datas) {
            super(datas);
        }

        /**
         * Shows at most the first two sub-entries in fixed slots; any further ones are ignored.
         * Unused slots are set GONE explicitly because recycled holders may still show a previous
         * entry's slots.
         */
        private void bindSubEntries(CommonViewHolder holder, StatisticsEntry entry) {

            StatisticsEntry.SubEntry subTitle;
            List<StatisticsEntry.SubEntry> subEntries = entry.getSubEntries();
            if (subEntries.isEmpty()) {
                holder.setVisibility(R.id.ll_entry1, View.GONE)
                        .setVisibility(R.id.v_divider, View.GONE)
                        .setVisibility(R.id.ll_entry2, View.GONE);
                return;
            }

            subTitle = subEntries.get(0);
            holder.setVisibility(R.id.ll_entry1, View.VISIBLE)
                    .setText(R.id.tv_entry1_name, subTitle.getLabel())
                    .setText(R.id.tv_entry1_amount, subTitle.getValue());
            // The cast assumes the id refers to a TextView; a null result only skips the bullet.
            TextView nameView = (TextView) holder.getView(R.id.tv_entry1_name);
            if (nameView != null) {
                nameView.setCompoundDrawablePadding(DimensionUtil.dpToPx(3));
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(nameView, createBulletDrawable(subTitle), null, null, null);
            }

            if (subEntries.size() < 2) {
                holder.setVisibility(R.id.v_divider, View.GONE)
                        .setVisibility(R.id.ll_entry2, View.GONE);
                return;
            }

            subTitle = subEntries.get(1);
            holder.setVisibility(R.id.v_divider, View.VISIBLE)
                    .setVisibility(R.id.ll_entry2, View.VISIBLE)
                    .setText(R.id.tv_entry2_name, subTitle.getLabel())
                    .setText(R.id.tv_entry2_amount, subTitle.getValue());
            nameView = (TextView) holder.getView(R.id.tv_entry2_name);
            if (nameView != null) {
                nameView.setCompoundDrawablePadding(DimensionUtil.dpToPx(3));
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(nameView, createBulletDrawable(subTitle), null, null, null);
            }
        }

        /**
         * Builds a 6dp circle in the sub-entry's colour; that set size becomes its intrinsic
         * bounds when it is attached as the leading compound drawable.
         */
        private Drawable createBulletDrawable(StatisticsEntry.SubEntry subEntry) {
            GradientDrawable bullet = new GradientDrawable();
            bullet.setShape(GradientDrawable.OVAL);
            bullet.setSize(DimensionUtil.dpToPx(6), DimensionUtil.dpToPx(6));
            bullet.setColor(subEntry.getColor());
            return bullet;
        }

        /**
         * Entries of type 1 are formatted with formatAmount; every other type goes through
         * formatYuan.
         */
        private void bindEntry(CommonViewHolder holder, StatisticsEntry entry) {
            holder.setText(R.id.tv_name, entry.getLabel())
                    .setText(R.id.tv_amount, entry.getType() == 1
                            ? AmountFormatUtils.formatAmount(entry.getValue())
                            : AmountFormatUtils.formatYuan(entry.getValue()));
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            // 898 is the view type getItemViewType returns for entries with sub-entries; any other
            // type falls back to the plain entry layout.
            if (viewType == 898) {
                return R.layout.item_statistics_subentry;
            }
            return R.layout.item_statistics_entry;
        }

        @Override
        public int getItemViewType(int position) {
            StatisticsEntry entry = getDatas().get(position);
            // A null list and an empty list both give the plain type, so only entries with at
            // least one sub-entry use the sub-entry layout.
            if (entry.getSubEntries() != null && !entry.getSubEntries().isEmpty()) {
                return 898;
            }
            return 613;
        }

        @Override
        public void setUI(CommonViewHolder holder, int position, StatisticsEntry entry, @NonNull List<Object> payloads) {
            // Recomputes the view type from the position so binding matches the layout chosen for
            // this holder.
            if (getItemViewType(position) == 898) {
                bindSubEntries(holder, entry);
            } else {
                bindEntry(holder, entry);
            }
        }
    }
}
