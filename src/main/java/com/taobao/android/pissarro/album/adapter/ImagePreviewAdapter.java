/*
 * Pages through a list of images full screen. For each page the pager requests, it creates a new
 * zoomable PhotoView and loads the image's path into it through the shared image loader. An
 * optional tap listener is attached to each page as it is created. Pages are removed from the
 * container when destroyed, and every page is reported as POSITION_NONE so that
 * notifyDataSetChanged rebuilds all of them.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.photoview.PhotoView;
import com.taobao.android.pissarro.photoview.PhotoViewAttacher;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Context context;

    private List<MediaImage> images;

    private PhotoViewAttacher.OnViewTapListener tapListener;

    private ImageOptions options;

    public ImagePreviewAdapter(Context context, List<MediaImage> images) {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setPlaceholder(0);
        options = builder.build();
        this.context = context;
        // The list is kept by reference, so getCount follows later changes made by the caller.
        this.images = images;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        this.tapListener = onViewTapListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MediaImage mediaImage = images.get(position);
        String path = mediaImage.getPath();

        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // PagerAdapter expects instantiateItem to add the page view to the container itself; the
        // view also serves as the page key returned below.
        container.addView(photoView);

        Pissarro.getImageLoader().display(path, options, photoView);

        // The listener is read only when a page is created, so setting it later affects only pages
        // instantiated afterwards.
        if (tapListener != null) {
            photoView.setOnViewTapListener(tapListener);
        }
        return photoView;
    }

    /**
     * 处理notifyDataSetChanged不刷新界面的问题。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }
}
