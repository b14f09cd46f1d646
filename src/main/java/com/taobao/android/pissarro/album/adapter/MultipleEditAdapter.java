/*
 * Feeds prebuilt page views to a pager for editing several images, each page carrying its own
 * FeatureGPUImageView. A page holds either a ready bitmap, shown at once with CENTER_INSIDE, or a
 * media image whose path is loaded and shown with CENTER_CROP when loading succeeds. In both cases
 * the view's ratio is set to the bitmap's width over its height, and the bitmap-loaded listener is
 * told about the bitmap. Pages are added to and removed from the container as the pager creates
 * and destroys them.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.adaptive.image.ImageLoaderListener;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.fragment.ImageMultipleEditFragment;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.util.BitmapSizeUtil;
import com.taobao.android.pissarro.view.FeatureGPUImageView;

import java.util.List;

public class MultipleEditAdapter extends PagerAdapter {

  private Context context;

  private List<ImageMultipleEditFragment.PageItem> pageItems;

  private OnBitmapLoadedListener bitmapLoadedListener;

  public MultipleEditAdapter(Context context, List<ImageMultipleEditFragment.PageItem> pageItems) {
    this.context = context;
    this.pageItems = pageItems;
  }

  public void setOnBitmapLoadedListener(OnBitmapLoadedListener bitmapLoadedListener) {
    this.bitmapLoadedListener = bitmapLoadedListener;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return pageItems.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final ImageMultipleEditFragment.PageItem pageItem = pageItems.get(position);

    // The page's own view is added rather than a newly inflated one, so it must have no parent
    // when the pager instantiates it.
    View view = pageItem.itemView;
    final FeatureGPUImageView gpuImageView = pageItem.getGpuImageView();
    container.addView(view);

    MediaImage mediaImage = pageItem.mediaImage;
    // Without a media image the page relies on its bitmap, and when both are null the page is
    // added empty.
    if (mediaImage == null) {

      if (pageItem.bitmap != null) {
        gpuImageView
            .setRatio(pageItem.bitmap.getWidth() * 1.00f / pageItem.bitmap.getHeight());
        gpuImageView
            .setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_INSIDE);

        gpuImageView.setBitmap(pageItem.bitmap);

        // On this path the listener hears after the bitmap is set; on the load path below it hears
        // before.
        if (bitmapLoadedListener != null) {
          bitmapLoadedListener.onBitmapLoaded(pageItem.bitmap);
        }
      }

    } else {
      String path = mediaImage.getPath();
      // The load size comes from BitmapSizeUtil for this context and is passed as the override
      // size.
      BitmapSize size = BitmapSizeUtil.getBitmapSize(context);

      ImageOptions.Builder builder = new ImageOptions.Builder();
      builder.setOverrideSize(size.getWidth(), size.getHeight());
      ImageOptions options = builder.build();
      Pissarro.getImageLoader().load(path, options, new ImageLoaderListener() {
        @Override
        public void onLoadSuccess(ImageResult result) {
          // The result's drawable is cast to BitmapDrawable; a drawable that yields no bitmap ends
          // the callback early.
          Bitmap bitmap = ((BitmapDrawable) result.getDrawable()).getBitmap();

          if (bitmap == null) {
            return;
          }

          if (bitmapLoadedListener != null) {
            bitmapLoadedListener.onBitmapLoaded(bitmap);
          }

          gpuImageView
              .setRatio(bitmap.getWidth() * 1.00f / bitmap.getHeight());
          gpuImageView
              .setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_CROP);
          gpuImageView.setBitmap(bitmap);
        }

        @Override
        public void onLoadFail() {
        }
      });
    }

    // The page view is returned as the key that isViewFromObject compares by identity.
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public interface OnBitmapLoadedListener {
    void onBitmapLoaded(Bitmap bitmap);
  }
}
