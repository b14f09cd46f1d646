/*
 * Shows a list of SelectionGoods as rounded text tags and reports taps on them to a listener. Each
 * tag view is built in code by createTagView, wrapped in a GoodsViewHolder and given its text in
 * bind as the short tag followed by the price. A tap looks up the item through the holder's
 * current adapter position. GoodsDiffCallback matches items by object identity and always reports
 * changed contents, so each item kept across submitList is rebound.
 */
package com.talvario.android.contribution.selection.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.utils.DimensionUtil;

public class SelectionGoodsHistoryAdapter extends ListAdapter<SelectionGoods, SelectionGoodsHistoryAdapter.GoodsViewHolder> {

    private final OnSelectionGoodsHistoryClickListener clickListener;

    public SelectionGoodsHistoryAdapter(OnSelectionGoodsHistoryClickListener clickListener) {
        // Diffing runs inside ListAdapter whenever submitList is called, using the identity and
        // contents rules below.
        super(new GoodsDiffCallback());
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View textView = createTagView(parent.getContext());
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while the holder is being removed or the data is
                // waiting for a new layout, and getItem would then fail, so the tap is dropped.
                int clickedPos = goodsViewHolder.getAdapterPosition();
                if (clickedPos == RecyclerView.NO_POSITION) {
                    return;
                }
                SelectionGoods goods = getItem(clickedPos);
                // With no listener given, taps are ignored.
                if (clickListener != null) {
                    clickListener.onGoodsClick(goods);
                }
            }
        });
        return goodsViewHolder;
    }

    /**
     * Builds a pill tag 30dp tall with a width that fits its text. The 15dp corner radius is half
     * the height, so both ends are fully rounded. The right and bottom margins space neighbouring
     * tags apart.
     */
    static View createTagView(Context context) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(0xFF33353B);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DimensionUtil.dpToPx(15), 0, DimensionUtil.dpToPx(15), 0);
        textView.setMaxLines(1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DimensionUtil.dpToPx(15));
        drawable.setColor(0xFFF6F8FC);
        textView.setBackground(drawable);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(30));
        layoutParams.rightMargin = DimensionUtil.dpToPx(9);
        layoutParams.bottomMargin = DimensionUtil.dpToPx(12);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes the text view made by
            // createTagView.
            this.textView = (TextView) itemView;
        }

        public void bind(SelectionGoods goods) {
            // The tag and the price are joined with two spaces and a yuan sign, so a tag "Tea"
            // with price 12.5 reads "Tea  ¥12.5".
            String name = goods.getShortTag() + "  " + "¥" + goods.getActualPrice();
            textView.setText(name);
        }

    }

    static class GoodsDiffCallback extends DiffUtil.ItemCallback<SelectionGoods> {

        @Override
        public boolean areItemsTheSame(@NonNull SelectionGoods oldItem, @NonNull SelectionGoods newItem) {
            // Only the very same instance counts as the same item, so an equal but new object is
            // treated as a removal plus an insertion.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull SelectionGoods oldItem, @NonNull SelectionGoods newItem) {
            // Always false, so every item that survives a diff is rebound even when nothing in it
            // changed.
            return false;
        }

    }

    public interface OnSelectionGoodsHistoryClickListener {

        void onGoodsClick(SelectionGoods selectionGoods);

    }

}
