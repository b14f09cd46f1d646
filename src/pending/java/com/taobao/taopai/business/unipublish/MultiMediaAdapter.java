/*
 * RecyclerView adapter that shows the media picked for a publish screen as thumbnails, optionally
 * followed by one trailing add cell. The hosting Context must be a UniPublishActivity, because the
 * constructor casts it. Tapping the add cell asks that activity for new media. Tapping a thumbnail
 * opens a delete confirmation dialog and records the tapped index on the activity. removeItem
 * drops an entry, brings back the add cell and resets the activity's media type once the list is
 * empty, then passes the removed index to the activity.
 */
package com.taobao.taopai.business.unipublish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.media.AliMediaTrackUtils;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class MultiMediaAdapter extends RecyclerView.Adapter<MultiMediaAdapter.MediaViewHolder> {
    private Context context;
    private int photoMax = 6;
    private int videoMax = 1;
    /**
     * When true, getItemCount reserves one extra position at index items.size(), which is bound as
     * the add cell.
     */
    private boolean showPlus = true;
    /**
     * Compared with MediaItemDO.type at bind time; only the movie type shows the play icon.
     */
    public static final int MEDIA_ITEM_TYPE_PHOTO = 1;
    public static final int MEDIA_ITEM_TYPE_MOVIE = 2;
    private ArrayList<MediaItemDO> items = new ArrayList<MediaItemDO>(8);
    private UniPublishActivity uniPublishActivity;

    public void setShowPlus(boolean showPlus) {
        this.showPlus = showPlus;
    }

    public MultiMediaAdapter(Context context) {
        this.context = context;
        this.uniPublishActivity = (UniPublishActivity) context;
    }

    public void addItem(MediaItemDO itemDO) {
        if (itemDO != null) {
            items.add(itemDO);
            // Rebinds every cell, so the add cell moves one position to the right.
            notifyDataSetChanged();
        }
    }

    @Override
    public MultiMediaAdapter.MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root view must be a RelativeLayout for this cast to succeed.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.
                from(context).
                inflate(R.layout.taopai_uni_publish_media_item, null);

        return new MultiMediaAdapter.MediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultiMediaAdapter.MediaViewHolder holder, final int pos) {
        // Allows pos up to items.size() inclusive; with 3 items plus the add cell, positions 0 to
        // 3 are bound and 3 becomes the add cell.
        if (holder != null && holder.itemView != null && null != items && items.size() + 1 > pos) {
            TUrlImageView tiv = (TUrlImageView) holder.itemView.findViewById(R.id.tiv_item);
            ImageView ivPlayIcon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
            if (pos == items.size() && showPlus) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.taopai_add);
                tiv.setImageDrawable(drawable);
                tiv.setScaleType(ImageView.ScaleType.CENTER);
                tiv.setBackgroundResource(R.drawable.taopai_unipublish_add_more_bg);
                tiv.setOnClickListener(view -> {
                    onClickAdd();
                });
                ivPlayIcon.setVisibility(View.GONE);
                // Fires each time the add cell is bound, not only once.
                AliMediaTrackUtils.exposureTrack("Page_ugcPublisher", "MediaBox", uniPublishActivity.getCommonArgs());
            } else {
                String url = items.get(pos).coverUrl;
                if (!TextUtils.isEmpty(url)) {
                    tiv.setImageUrl(url);
                }
                // Scale type and click listener are reset on every bind because a recycled holder
                // may last have shown the add cell.
                tiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The pos captured here is the bind-time position, not a position looked up at
                // click time.
                tiv.setOnClickListener(view -> {
                    processDelete();
                    if (uniPublishActivity != null) {
                        uniPublishActivity.setClickedItemIndex(pos);
                    }
                });
                // Recycled holders need this visibility set explicitly in both cases.
                ivPlayIcon.setVisibility(MEDIA_ITEM_TYPE_MOVIE == items.get(pos).type ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void onClickAdd() {
        AliMediaTrackUtils.clickTrack("Page_ugcPublisher", "MediaBox", uniPublishActivity.getCommonArgs());
        if (context instanceof UniPublishActivity) {
            ((UniPublishActivity) context).onAddNewMedia();
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        // For example, 2 items with showPlus on give a count of 3.
        count += showPlus ? 1 : 0;
        return count;
    }

    public void removeItem(int pos) {
        // A negative or too-large position is silently ignored.
        if (null != items && pos >= 0 && items.size() > pos) {
            items.remove(pos);
            // Runs before notifyDataSetChanged, so a re-enabled add cell appears in the same
            // refresh.
            checkShowPlus();
            notifyDataSetChanged();
            if (uniPublishActivity != null){
                // Receives the index as it was before the removal.
                uniPublishActivity.deleteImage(pos);
            }
        }
    }

    private void checkShowPlus() {
        // Only ever switches showPlus on; nothing in this adapter switches it off.
        if (items.size() == 0) {
            setShowPlus(true);
            if (null != uniPublishActivity) {
                uniPublishActivity.setCurrentType(-1);// no media left, reset the type
            }
        }
    }

    /**
     * Does nothing when there is no activity; showAllowingStateLoss lets the dialog show even
     * after the activity's state has been saved.
     */
    protected void processDelete() {
        if (uniPublishActivity != null) {
            new AlertDialogFragment.Builder()
                    .setMessage(R.string.taopai_publish_delete_item_message)
                    .setPositiveButton(R.string.taopai_delete)
                    .setNegativeButton(R.string.taopai_cancel)
                    .setCanceledOnTouchOutside(true)
                    .requestWindowFeature(Window.FEATURE_NO_TITLE)
                    .get(uniPublishActivity, 2)
                    .showAllowingStateLoss(uniPublishActivity.getSupportFragmentManager(), null);
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public MediaViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MediaItemDO {
        public int type;//1,photo;2,movie
        public String coverUrl;
    }
}
