/*
 * Supplies pager pages for a list of image URLs. Each page is inflated from item_imagelist, and
 * its PhotoView is filled asynchronously by Phenix. Taps on the photo and taps on the surrounding
 * view both go to one optional ImageListCallback. Each page is keyed by its own root view, which
 * instantiateItem adds to the container and destroyItem removes.
 */
package com.talvario.designerwork.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.talvario.commonview.photoview.PhotoView;
import com.talvario.commonview.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 图片预览适配器
 */
public class ImageListAdapter extends PagerAdapter {

    private Context context;
    private List<String> data;
    private ImageListCallback callback;

    public ImageListAdapter(List<String> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no pages are created.
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page root itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final String imageUrl = data.get(position);
        // Inflated without a parent; the view is attached to the container at the end of this
        // method instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_imagelist, null);
        final PhotoView urlImageView = (PhotoView) itemView.findViewById(R.id.iv_renderimage);
        Phenix.instance().with(context).load(imageUrl).succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent event) {
                // Only a final, non-null drawable is shown, and intermediate results are ignored.
                if (event.getDrawable()!=null && !event.isIntermediate()) {
                    BitmapDrawable drawable = event.getDrawable();
                    urlImageView.setImageDrawable(drawable);
                }
                return true;
            }
        }).failListener(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                // A failed load is consumed without touching the view.
                return true;
            }
        }).fetch();
        // Photo taps and view taps both call the same callback, so a tap anywhere on the page
        // counts as an image click.
        urlImageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
               // The callback field is read at tap time, so a callback set after the page was
               // built still gets the taps.
               if (callback!=null) {
                   callback.onImageClick();
               }
            }
        });
        urlImageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (callback!=null) {
                    callback.onImageClick();
                }
            }
        });
        if (container != null) {
            container.addView(itemView);
        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same root view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    public void setImageListCallback(ImageListCallback callback) {
        this.callback = callback;
    }

    public interface ImageListCallback {
        void onImageClick();
    }
}
