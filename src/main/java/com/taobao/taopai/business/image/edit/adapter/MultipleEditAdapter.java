/*
 * Pager adapter that shows one edit page per PageItem, using the view each item already carries. A
 * page shows either a bitmap held in memory (when the item has no media data) or an image loaded
 * from the media path, at a size taken from BitmapSizeUtil. Each bitmap shown is also reported to
 * an optional listener, and the view's aspect ratio is set from that bitmap's width divided by its
 * height.
 */
package com.taobao.taopai.business.image.edit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageLoaderListener;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.util.BitmapSizeUtil;

import java.util.List;

public class MultipleEditAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The list is held by reference, not copied, so changes made by the caller show in getCount.
     */
    private List<ImageMultipleEditFragment.PageItem> mData;
    private int mCurrentPosition = -1;
    /**
     * Called with every bitmap a page displays.
     */
    private OnBitmapLoadedListener mOnBitmapLoadedListener;

    public MultipleEditAdapter(Context context, List<ImageMultipleEditFragment.PageItem> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageMultipleEditFragment.PageItem item = mData.get(position);
        // The page view comes from the item and is not inflated here, so the same view object is
        // added again whenever the page comes back.
        View itemView = item.itemView;
        final FeatureGPUImageView photoView = item.getGPUImageView();
        container.addView(itemView);

        if (item.data == null) {
            if (item.bitmap != null) {
                // Ratio is width over height; a 1080×1440 bitmap gives 0.75.
                photoView.setRatio(item.bitmap.getWidth() * 1.0f / item.bitmap.getHeight());
                photoView.setImage(item.bitmap);
                if (mOnBitmapLoadedListener != null) {
                    mOnBitmapLoadedListener.onBitmapLoaded(item.bitmap);
                }
            }
        } else {
            String path = item.data.getPath();
            // Loads are capped at the size BitmapSizeUtil gives for this context, not at the
            // original image size.
            BitmapSize mLoadedSize = BitmapSizeUtil.getLoadedBitmapSize(mContext);
            ImageOptions param = new ImageOptions.Builder().override(mLoadedSize.getWidth(), mLoadedSize.getHeight()).build();
            Pissarro.getImageLoader().display(path, param, new ImageLoaderListener() {

                @Override
                public void onSuccess(ImageResult imageResult) {
                    // Assumes the loader returns a BitmapDrawable; any other drawable type would
                    // fail this cast.
                    Bitmap bitmap = ((BitmapDrawable) imageResult.getDrawable()).getBitmap();
                    if (bitmap != null) {
                        if (mOnBitmapLoadedListener != null) {
                            // In this branch the listener is told before the view is updated,
                            // while the in-memory branch above updates the view first.
                            mOnBitmapLoadedListener.onBitmapLoaded(bitmap);
                        }
                        photoView.setRatio(bitmap.getWidth() * 1.0f / bitmap.getHeight());
                        photoView.setImage(bitmap);
                    }
                }

                @Override
                public void onFailure() {
                }
            });

        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here lets instantiateItem add the same item view again later without
        // it still having a parent.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by identity, because instantiateItem returns the view itself as the
        // key.
        return view == o;
    }

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
