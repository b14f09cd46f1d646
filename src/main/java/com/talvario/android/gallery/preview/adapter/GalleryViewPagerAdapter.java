/*
 * Builds one ViewPager page per ImageMedia. instantiateItem reuses a view queued by destroyItem or
 * inflates one, clears its picture, starts a background decode of the media file at up to 1080 by
 * 1920, and tags the image view with a position-specific string. The decode callback sets the
 * bitmap only if the tag still matches, so a late result for a reused view is dropped. Taps go to
 * the listener from setOnItemClickListener.
 */
package com.talvario.android.gallery.preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;
import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.ImageMedia;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Pages of the pick preview: each ImageMedia full screen, zoomable; page views handed back by
 * destroyItem are reused.
 */
public class GalleryViewPagerAdapter extends PagerAdapter {

    /**
     * Views removed by destroyItem, handed out again by instantiateItem in the order they were
     * removed.
     */
    private final Queue<View> recycledViews = new LinkedList<>();
    protected List<ImageMedia> mediaList;
    protected Context context;
    private View.OnClickListener onItemClickListener;

    public GalleryViewPagerAdapter(BaseMvpActivity activity, List<ImageMedia> data) {
        context = activity;
        mediaList = data;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.offer(view);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mediaList == null ? 0 : mediaList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = recycledViews.poll();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gallery_layout_pick_image_gallery_image_item, container, false);
        }
        PinchImageView imageView = view.findViewById(R.id.iv_gallery_photo);
        // Clears the picture a reused view showed before, until the new decode arrives.
        imageView.setImageDrawable(null);
        // Example: a view first built for page 2 and reused for page 5 gets page 5's tag, so page
        // 2's late decode no longer matches and is dropped.
        final String transitionTag = context.getString(R.string.pic_transition_name, position);
        new BitMapPreviewLoadTask(Uri.fromFile(new File(mediaList.get(position).path)), 1080, 1920,
                new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                        // Skips the bitmap when the view now serves another page.
                        if (transitionTag.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onBitmapLoadFailed(@NonNull Exception e) {
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        imageView.setTouchable(true);
        // The tag compared by the decode callback.
        imageView.setTag(transitionTag);
        imageView.setOnClickListener(onItemClickListener);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the view itself.
        return view == o;
    }
}
