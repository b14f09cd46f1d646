/**
 * Stand-in for the publisher SDK's TMImlabFolderListAdapter: the picker's album list, one row per
 * album in the order the model gives (its cover, name and picture count).
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.SparseArrayCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows follow the key list given to updateFolderData, so a position maps to a model key through
 * mOrder and only then to an album in mFolders. A key missing from the array gives a row with an
 * empty name and no cover. Once a drawable factory is set, each cover is drawn from the album's
 * first picture.
 */
public class TMImlabFolderListAdapter extends BaseAdapter {
    private final Context mContext;
    private final TMImlabImageCache mImageCache;
    private SparseArrayCompat<TMImlabFolderData> mFolders = new SparseArrayCompat<>();
    private final List<Integer> mOrder = new ArrayList<>();
    private TMImlabLoaderCompatShim<TMImlabPhotoData> mDrawableFactory;

    public TMImlabFolderListAdapter(Context context, TMImlabImageCache imageCache) {
        mContext = context;
        mImageCache = imageCache;
    }

    public void updateFolderData(SparseArrayCompat<TMImlabFolderData> folders, List<Integer> order) {
        mFolders = folders == null ? new SparseArrayCompat<TMImlabFolderData>() : folders;
        mOrder.clear();
        if (order != null) {
            mOrder.addAll(order);
        }
        notifyDataSetChanged();
    }

    public void setDrawableFactory(TMImlabLoaderCompatShim<TMImlabPhotoData> factory) {
        mDrawableFactory = factory;
        notifyDataSetChanged();
    }

    /** The model's key of the album at this row. */
    public int getFolderIndex(int position) {
        return mOrder.get(position);
    }

    @Override
    public int getCount() {
        return mOrder.size();
    }

    @Override
    public TMImlabFolderData getItem(int position) {
        return mFolders.get(mOrder.get(position));
    }

    @Override
    public long getItemId(int position) {
        return mOrder.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
            row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(pad * 7, pad * 7));
            TextView name = new TextView(mContext);
            name.setPadding(pad * 2, 0, 0, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TMImlabFolderData folder = getItem(position);
        ImageView cover = (ImageView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        int count = folder == null ? 0 : folder.mPhotos.size();
        name.setText(folder == null ? "" : folder.mName + " (" + count + ")");
        Drawable drawable = null;
        if (mDrawableFactory != null && count > 0) {
            drawable = mDrawableFactory.drawableForItem(folder.mPhotos.get(0), cover.getDrawable(), mImageCache);
        }
        cover.setImageDrawable(drawable);
        return row;
    }
}
