/*
 * Shows one image per ViewPager page, decoding each item's file into a PinchImageView in the
 * background. Pages that destroyItem removes are queued, and instantiateItem hands them back out,
 * finding the reused page's ImageViewHolder in the view tag and rebinding it to the new position.
 * Each bind tags the image view with a per-position string, and a finished decode is applied only
 * while that tag still matches. A page recycled to another position therefore ignores a late
 * result for its old one. Every page gets the same click listener, set through
 * setOnItemClickListener.
 */
package com.talvario.designercontributionbase.preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.android.gallery.widget.PinchImageView;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.preview.BitMapPreviewLoadTask;
import com.taobao.android.mediapick.media.ImageMedia;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GalleryViewPagerAdapter extends PagerAdapter {


    /**
     * Pages taken out of the container, reused first-in first-out; the queue has no size limit.
     */
    private final Queue<View> recycledViews = new LinkedList<>();
    private boolean dataChanged;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the view itself, as returned by instantiateItem and compared by identity
        // in isViewFromObject.
        View view = (View) object;
        container.removeView(view);
        recycledViews.offer(view);
    }


    @Override
    public int getCount() {
        if (dataChanged) {
            dataChanged = false;
            notifyDataSetChanged();
        }
        return mediaList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ImageViewHolder holder;
        if (recycledViews.size() > 0) {
            view = recycledViews.poll();
            holder = (ImageViewHolder) view.getTag();
        } else {
            // Inflated without a parent because the view is attached by container.addView below.
            view = LayoutInflater.from(context).inflate(R.layout.gallery_layout_pick_image_gallery_image_item, null);
            holder = new ImageViewHolder(view);
            view.setTag(holder);
        }
        holder.bind(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    class ImageViewHolder {
        PinchImageView imageView;

        ImageViewHolder(View view) {
            this.imageView = view.findViewById(R.id.iv_gallery_photo);
        }



        public void bind(int position) {
            // Decoding runs on the shared thread pool. The view is updated only from the callback,
            // and a failed load leaves the page empty.
            imageView.setImageDrawable(null);
            final String transitionTag = context.getString(R.string.pic_transition_name, position);
            // The file path of the item at this position becomes a file Uri, passed to the task
            // along with the numbers 1080 and 1920.
            new BitMapPreviewLoadTask(context, Uri.fromFile(new File(mediaList.get(position).path)), 1080, 1920, new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                @Override
                public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                    // If the page was rebound to, say, position 5 before this decode for position
                    // 2 finished, the tags differ and the bitmap is dropped.
                    if (bitmap != null && transitionTag.equals(imageView.getTag())){
                        imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapLoadFailed(@NonNull Exception e) {

                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            imageView.setTouchable(true);
            // The tag is set right after the task starts, and the callback compares against
            // whatever tag the view carries when it runs.
            imageView.setTag(transitionTag);
            imageView.setOnClickListener(onItemClickListener);
        }
    }


}
