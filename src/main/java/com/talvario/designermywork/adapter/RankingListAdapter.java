/*
 * Shows a personal ranking list. The first three rows get gold, silver and bronze images and later
 * rows a numeric rank, each with avatar, nickname and a count. Each item's type string picks the
 * view type, and setUI uses that view type to choose which count to show. replaceData swaps in a
 * copy of the list, and the nested decoration spaces the rows and draws a thin line across the top
 * of each.
 */
package com.talvario.designermywork.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designermywork.R;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.DimensionUtil;
import com.taobao.phenix.request.SchemeInfo;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends CommonRecyclerAdapter<PersonalRankingData> {


    public RankingListAdapter() {
        // mDatas starts out as null and stays null until replaceData runs; while it is null,
        // getItemViewType returns the base type.
        super(null);
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.item_personal_ranking;
    }

   @Override
   public int getItemViewType(int position){
       if (mDatas != null) {
           String rankingType = mDatas.get(position).getType();
           switch (rankingType){
               case "pv":
                   return DETAIL_TYPE_PV;
               case"detail_pv":
                   return DETAIL_TYPE_DETAIL_PV;
               case "ipv":
                   return DETAIL_TYPE_IPV;
               default:
                   return super.getItemViewType(position);
           }
       }
       return super.getItemViewType(position);
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, PersonalRankingData data, @NonNull List<Object> payloads) {
        Context context = holder.getItemView().getContext();
        // The position picks the badge: rows 0, 1 and 2 get the medal images, and other rows get a
        // number, so position 5 shows "6".
        switch (position) {
            case 0:
                holder.setImageByUrl(context, R.id.iv_ranking, SchemeInfo.p(R.drawable.ic_ranking_gold));
                break;
            case 1:
                holder.setImageByUrl(context, R.id.iv_ranking, SchemeInfo.p(R.drawable.ic_ranking_silver));
                break;
            case 2:
                holder.setImageByUrl(context, R.id.iv_ranking, SchemeInfo.p(R.drawable.ic_ranking_bronze));
                break;
            default:
                holder.setText(R.id.tv_ranking, String.valueOf(position + 1));
                break;
        }

        // Exactly one of the medal image and the rank text is visible: the image for the top three
        // rows, the text from the fourth row on.
        holder.setVisibility(R.id.iv_ranking, position < 3 ? View.VISIBLE : View.GONE)
                .setVisibility(R.id.tv_ranking, position < 3 ? View.GONE : View.VISIBLE)
                .setImageByUrl(context, R.id.iv_ranking_avatar, data.getAvatarUrl(), R.drawable.designer_cover_default)
                .setText(R.id.tv_ranking_nick, data.getNick());

        String rankingNum;
        // The view type selects the count field: type "ipv" shows getIpvNum, and an unknown type
        // shows "-".
        switch (getItemViewType(position)){
            case DETAIL_TYPE_PV:
                rankingNum = data.getPvNum();
                break;
            case DETAIL_TYPE_DETAIL_PV:
                rankingNum = data.getDetailPvNum();
                break;
            case DETAIL_TYPE_IPV:
                rankingNum = data.getIpvNum();
                break;
            default:
                rankingNum = "-";
        }
        holder.setText(R.id.tv_ranking_amount, rankingNum);
    }

    /**
     * Copies the given list so the caller can't change the adapter's data; null becomes an empty
     * list.
     */
    public void replaceData(List<PersonalRankingData> dataList) {
        if (dataList == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = new ArrayList<>(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds 18dp above and below each row and 20dp to its left and right. It draws a 0.5dp #E8EBF2
     * line along the top of each row's decorated area, inset by the horizontal spacing.
     */
    public static class RankingListDecoration extends RecyclerView.ItemDecoration {
        private final int verticalSpacing;
        private final int horizontalSpacing;
        private final Drawable divider;
        /**
         * One Rect is reused for every child in onDrawOver, so drawing doesn't create a new one
         * per row.
         */
        private final Rect tempRect = new Rect();

        public RankingListDecoration() {
            verticalSpacing = DimensionUtil.dpToPx(18);
            horizontalSpacing = DimensionUtil.dpToPx(20);

            GradientDrawable divider = new GradientDrawable();
            divider.setColor(Color.parseColor("#E8EBF2"));
            divider.setShape(GradientDrawable.RECTANGLE);
            // setSize fixes the divider's intrinsic height at 0.5dp in pixels, and onDrawOver uses
            // that as the line thickness. The 100dp width is replaced by setBounds.
            divider.setSize(DimensionUtil.dpToPx(100), DimensionUtil.dpToPx(0.5f));
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets the same spacing above and below, so two neighbouring rows sit 36dp
            // apart.
            outRect.top = outRect.bottom = verticalSpacing;
            outRect.right = outRect.left = horizontalSpacing;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            RecyclerView.LayoutManager ll = parent.getLayoutManager();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The bounds include the offsets from getItemOffsets, so top is the start of the
                // 18dp gap above the row, not the row itself.
                ll.getDecoratedBoundsWithMargins(child, tempRect);
                // The line starts horizontalSpacing from the RecyclerView's left edge and ends
                // horizontalSpacing before the right of the decorated bounds.
                int left = horizontalSpacing;
                int right = tempRect.right - horizontalSpacing;
                int top = tempRect.top;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * View-type ids for the three count kinds; getItemViewType returns them and setUI reads them
     * back.
     */
    private static final int DETAIL_TYPE_PV = 10;
    private static final int DETAIL_TYPE_DETAIL_PV = 11;
    private static final int DETAIL_TYPE_IPV = 12;

}
