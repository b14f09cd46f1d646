/*
 * Shows a row of video cover frame thumbnails in a RecyclerView and keeps at most one of them
 * selected. Callers build CoverData entries, fill in bitmaps later through setBitmap, and pick a
 * cover through selectCover or by a tap. Every bind copies the entry's bitmap into its ImageView
 * and applies the selected state. Binding the selected entry with a live bitmap reports that
 * bitmap and its frame time to the cover listener. A scroll listener rebinds everything once
 * scrolling stops, so bitmaps stored while scrolling appear then.
 */
package com.taobao.taopai.business.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.logging.Log;

import java.util.List;

public class VideoCoversAdapter extends RecyclerView.Adapter<VideoCoversAdapter.CoverImageViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the caller and may be null; setBitmap and selectCover change its entries in
     * place.
     */
    private List<CoverData> mCoverDataList;
    private OnItemClickListener mOnItemClickListener;

    private OnCoverSelectedListener mOnCoverSelectedListener;

    /**
     * coverBitmap may be filled later through setBitmap.
     */
    public static class CoverData {
        public Bitmap coverBitmap;
        final String mFilePath;   // video path
        final int mFrameTimeMs; // selected frame timestamp
        /**
         * selectCover leaves this true on at most one entry.
         */
        boolean mSelected;

        public CoverData(String filePath, int frameTimeMs, boolean selected) {
            mFilePath = filePath;
            mFrameTimeMs = frameTimeMs;
            mSelected = selected;
        }
    }

    /* 是否正在滚动 */
    private boolean isScrolling;

    /* 点击事件 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /* 封面被选中 */
    public interface OnCoverSelectedListener {
        void onCoverSelect(Bitmap bitmap, int frameTimeMs);
    }

    /* ViewHolder */
    public static class CoverImageViewHolder extends RecyclerView.ViewHolder {
        private View mSelectedIndicator;
        private ImageView mImageView;

        CoverImageViewHolder(View view) {
            super(view);
            mSelectedIndicator = view.findViewById(R.id.fl_taopai_share_covers_current_cover_container);
            mImageView = (ImageView) view.findViewById(R.id.img_taopai_share_covers_current_cover);
        }

        /**
         * Marks both the container and the image, so selector-based backgrounds on either view
         * follow the item's state.
         */
        public void setSelected(boolean selected) {
            mSelectedIndicator.setSelected(selected);
            mImageView.setSelected(selected);
        }
    }

    /**
     * The scroll listener is attached once here; building a second adapter on the same
     * RecyclerView adds another listener.
     */
    public VideoCoversAdapter(RecyclerView recyclerview, List<CoverData> data) {
        mContext = recyclerview.getContext();
        mRecyclerView = recyclerview;
        mCoverDataList = data;

        /*滚动监听，决定何时更新数据*/
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SCROLL_STATE_IDLE triggers a full rebind; settling changes nothing, and
                // dragging only clears the flag.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        notifyDataSetChanged();
                        break;
                    default:
                }
            }
        });
    }

    @Override
    public CoverImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CoverImageViewHolder cvh =
                new CoverImageViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.taopai_listitem_video_cover, parent, false));

        return cvh;
    }

    @Override
    public void onBindViewHolder(final CoverImageViewHolder holder, int position) {
        Log.e("VideoCover", "[onBindViewHolder]position: " + position);

        CoverData cd = mCoverDataList.get(position);
        // The tag holds the CoverData whose bitmap this ImageView last received.
        CoverData ic_select = (CoverData) holder.mImageView.getTag();

        // The image and tag are set on a first bind that has a bitmap. Later binds swap the image
        // and the tag when the bound data or its bitmap differs from what is shown.
        if (ic_select == null && cd.coverBitmap != null) {
            /* ImageView 的 tag 没有设置过 */
            Log.e("VideoCover", "[onBindViewHolder] ImageView has not been set before");
            holder.mImageView.setImageBitmap(cd.coverBitmap);
            holder.mImageView.setTag(cd);
        } else {
            // Example: a holder shows entry 3's old bitmap, then setBitmap(3, b) replaces it; the
            // tag still matches, but the drawable's bitmap differs from b, so b is set. A first
            // bind without a bitmap sets nothing and leaves the tag null.
            if (ic_select != null && (ic_select != cd
                    || !(holder.mImageView.getDrawable() instanceof BitmapDrawable)
                    || ((BitmapDrawable) holder.mImageView.getDrawable()).getBitmap() != cd.coverBitmap)) {
            /* ImageView 的 tag 设置过,但是该 frame 对应的时间戳不一致 */
                Log.e("VideoCover", "[onBindViewHolder] ImageView has been set before, but not the same frame timestamp.");
                holder.mImageView.setImageBitmap(cd.coverBitmap);
                holder.mImageView.setTag(cd);
            }

        }

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, not the bound position, so a rebound holder
                // reports its current slot.
                int pos = holder.getLayoutPosition();

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }

                ImageView imageview = holder.mImageView;
                BitmapDrawable drawable = (BitmapDrawable) imageview.getDrawable();
                // The item click listener has already run by this point; only the selection is
                // skipped when no usable bitmap is shown.
                if (drawable == null || drawable.getBitmap() == null || drawable.getBitmap().isRecycled()) {
                    return;
                }
                selectCover(pos);
            }
        });

        /* 设置选中状态 */
        holder.setSelected(cd.mSelected);

        // This runs on every bind of the selected entry, so the callback fires again after each
        // selectCover call and each idle-scroll refresh. Returning here ends only the bind.
        if (mOnCoverSelectedListener != null && cd.mSelected) {
            ImageView imageview = holder.mImageView;
            BitmapDrawable drawable = (BitmapDrawable) imageview.getDrawable();

            if (drawable == null || drawable.getBitmap() == null || drawable.getBitmap().isRecycled()) {
                return;
            }

            if (drawable.getBitmap() == null || drawable.getBitmap().isRecycled()) {
                return;
            }

            mOnCoverSelectedListener.onCoverSelect(drawable.getBitmap(), cd.mFrameTimeMs);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type makes RecyclerView pool holders per position, so
        // a holder is only rebound to the slot it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return mCoverDataList == null ? 0 : mCoverDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void setOnCoverSelectedListener(OnCoverSelectedListener l) {
        mOnCoverSelectedListener = l;
    }

    /**
     * Does not notify; the caller must refresh the view afterwards.
     */
    public void setCoverDataList(List<CoverData> list) {
        mCoverDataList = list;
    }

    /**
     * Needs a non-null list; an out-of-range position is ignored. The new bitmap is not shown
     * until a rebind happens, such as an idle scroll or a selectCover call.
     */
    public void setBitmap(int pos, Bitmap b) {
        if (pos >= 0 && pos < mCoverDataList.size()) {
            mCoverDataList.get(pos).coverBitmap = b;
        }
    }

    /**
     * Example: with five entries, selectCover(2) marks index 2 and clears the other four. A
     * position of 5 or more returns early, while a negative position clears every selection.
     */
    public void selectCover(int pos) {
        if (mCoverDataList == null || mCoverDataList.size() <= pos) {
            return;
        }
        for (int i = 0; i < mCoverDataList.size(); ++i) {
            CoverData cd = mCoverDataList.get(i);

            if (i == pos) {
                //选中当前
                cd.mSelected = true;
            } else {
                cd.mSelected = false;
            }
        }
        // Rebinds all rows, which refreshes the indicators and fires the cover listener for the
        // new choice.
        notifyDataSetChanged();
    }
}
