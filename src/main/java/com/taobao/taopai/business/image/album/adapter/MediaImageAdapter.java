/*
 * Drives a grid of image thumbnails where the user can pick several pictures and each pick shows
 * its order as a number. The list comes from replace or replaceWithDiff. onBindViewHolder loads
 * each thumbnail and draws its badge from mCheckedMediaImages. Badge taps go to handleChecked,
 * which enforces the configured maximum, updates that list, renumbers the visible cells and
 * notifies the listener. Image taps are forwarded to the item click listener with the adapter
 * position. The RecyclerView passed in must use a GridLayoutManager, because refreshCheckNumber
 * casts to it.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.album.view.CheckableView;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.external.Config;

import java.util.ArrayList;
import java.util.List;

public class MediaImageAdapter extends RecyclerView.Adapter<MediaImageAdapter.MediaImageViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private List<MediaImage> mData = new ArrayList<>();
    /**
     * Every bind uses these shared options, which request each image resized to 300 by 300.
     */
    private ImageOptions mOptions = new ImageOptions.Builder().asThembnail().override(300, 300).build();
    /**
     * Kept in the order items were checked: a picture's badge shows its index here plus one, so
     * the third picture checked shows 3.
     */
    private List<MediaImage> mCheckedMediaImages = new ArrayList<>();
    /**
     * Read once from the Pissarro singleton; decides whether badges are shown at all and how many
     * pictures may be checked.
     */
    private Config mConfig = Pissarro.instance().getConfig();

    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<MediaImage> checkedData);
    }

    public MediaImageAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller affect
     * later binds.
     */
    public List<MediaImage> getChecked() {
        return mCheckedMediaImages;
    }

    public List<MediaImage> getAll() {
        return mData;
    }

    /**
     * The caller's list becomes the selection itself; only visible cells are renumbered now, and
     * off-screen cells pick up their numbers when rebound.
     */
    public void setChecked(List<MediaImage> mediaImages) {
        mCheckedMediaImages = mediaImages;
        refreshCheckNumber();
    }

    /**
     * Refreshes everything at once with no item animations.
     */
    public void replace(List<MediaImage> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void replaceWithDiff(List<MediaImage> data) {
        // Leaves the scroll position where it is.
        replaceWithDiff(data, false);
    }

    /**
     * Replaces the data, computing the diff in the background
     *
     * @param data new picture
     */
    public void replaceWithDiff(List<MediaImage> data, final boolean scrollTop) {
        // The diff runs off the main thread. The old list is taken here on the main thread, and
        // mData is replaced only in onPostExecute on the main thread.
        final List<MediaImage> oldData = mData;
        new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Void... params) {
                // The callback receives the new list first and the old list second; detectMoves is
                // false, so a moved item is reported as a removal plus an insertion.
                return DiffUtil.calculateDiff(new MediaImageDiffCallback(data, oldData), false);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                super.onPostExecute(diffResult);
                // Compared by reference: a replace call, or another diff that finished first, will
                // have swapped in a different list object.
                if (mData != oldData) {
                    // The data changed while the diff ran, so the diff no longer applies.
                    mData = data;
                    notifyDataSetChanged();
                    if (scrollTop) {
                        mRecyclerView.scrollToPosition(0);
                    }
                    return;
                }
                // Updates are dispatched while mData still holds the old list; the new list is
                // assigned in the same main-thread call, before the next layout pass reads it.
                diffResult.dispatchUpdatesTo(MediaImageAdapter.this);
                mData = data;

                if (scrollTop) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public MediaImage getItem(int position) {
        return mData.get(position);
    }

    @Override
    public MediaImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.taopai_image_gallery_item, parent, false);
        MediaImageViewHolder viewHolder = new MediaImageViewHolder(itemView);
        // In single-select mode the badge is hidden when the cell is created; a view set to GONE
        // receives no clicks, so handleChecked is not reached.
        if (!mConfig.isMultiple()) {
            viewHolder.mCheckableView.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MediaImageViewHolder holder, int position) {
        MediaImage mMediaImage = mData.get(position);
        Pissarro.getImageLoader().display(mMediaImage.getPath(), mOptions, holder.mImageView);
        // contains and indexOf rely on MediaImage equality and scan the checked list on every
        // bind.
        if (mCheckedMediaImages.contains(mMediaImage)) {
            holder.mCheckableView.setNumber(mCheckedMediaImages.indexOf(mMediaImage) + 1);
        } else {
            holder.mCheckableView.setChecked(false);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id does not stay with an image when the list changes.
        return position;
    }

    public class MediaImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public CheckableView mCheckableView;

        public MediaImageViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.media_image);
            mCheckableView = (CheckableView) itemView.findViewById(R.id.media_check);
            mCheckableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleChecked(mCheckableView, MediaImageViewHolder.this);
                }
            });

            // Stores the holder as the image view's tag.
            mImageView.setTag(this);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 while the item is pending removal or not yet laid
                    // out, and such taps are ignored; the listener gets a null parent and the
                    // position as both position and id.
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
        }
    }

    private void handleChecked(CheckableView mCheckableView, MediaImageViewHolder viewHolder) {
        // The limit only blocks adding. For example, with a maximum of 9 and 9 pictures checked,
        // tapping an unchecked cell shows the dialog and changes nothing, while unchecking still
        // works.
        if (!mCheckableView.isChecked() && mCheckedMediaImages.size() >= mConfig.getMaxSelectCount()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(String.format(mContext.getString(R.string.taopai_pissarro_maximum_pic), mConfig.getMaxSelectCount()));
            builder.setPositiveButton(mContext.getString(R.string.taopai_pissarro_permission_dialog_ok), null);
            builder.show();
        } else {
            int position = viewHolder.getAdapterPosition();
            if (position >= 0) {
                MediaImage mediaImage = mData.get(position);
                if (!mCheckableView.isChecked()) {
                    mCheckedMediaImages.add(mediaImage);
                    // The new pick is appended, so its number equals the new list size; earlier
                    // numbers stay the same and only this cell animates.
                    mCheckableView.setNumberWithAnimation(mCheckedMediaImages.indexOf(mediaImage) + 1);
                } else {
                    // Removing a pick moves every later pick down by one. For example, unchecking
                    // B in [A, B, C] makes C show 2, so the visible cells are renumbered.
                    mCheckedMediaImages.remove(mediaImage);
                    refreshCheckNumber();
                }
                if (mOnCheckedChangeListener != null) {
                    // The listener receives the adapter's live list.
                    mOnCheckedChangeListener.onCheckedChanged(mCheckedMediaImages);
                }
            }
        }
    }


    private void refreshCheckNumber() {
        // Throws ClassCastException if the RecyclerView uses any other layout manager.
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Both positions are -1 when nothing is laid out, for example when the data is empty.
        if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                MediaImageViewHolder viewHolder = (MediaImageViewHolder) mRecyclerView.findViewHolderForLayoutPosition(i);
                // A missing holder ends the whole pass, not just this position.
                if (viewHolder == null) return;
                MediaImage current = mData.get(i);
                if (mCheckedMediaImages.contains(current)) {
                    viewHolder.mCheckableView.setNumber(mCheckedMediaImages.indexOf(current) + 1);
                } else {
                    viewHolder.mCheckableView.setChecked(false);
                }
            }
        }
    }

}
