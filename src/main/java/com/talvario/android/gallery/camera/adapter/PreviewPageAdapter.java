/*
 * Supplies ViewPager pages that each show one photo, loaded from the photo's path. instantiateItem
 * reuses the page view cached for that position in viewCache, or inflates a new one and stores a
 * ViewHolder in its tag. It then binds the photo through that holder and adds the view to the
 * container. destroyItem only detaches the view, so the cached view can be added back when the
 * page returns. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager
 * rebuild every page.
 */
package com.talvario.android.gallery.camera.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.camera.PhotoPic;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class PreviewPageAdapter extends PagerAdapter {


    private final Context context;
    private final List<PhotoPic> photos;
    /**
     * Inflated page views keyed by adapter position. destroyItem leaves entries in place, so a
     * page that scrolls back into range gets its earlier view and holder again.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();

    public PreviewPageAdapter(Context context, List<PhotoPic> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = viewCache.get(position);
        PhotoPic pic = photos.get(position);
        // A null photo still gets a page view, but bind is skipped, so a reused view keeps
        // whatever image it showed before.
        if (pageView == null) {
            // attachToRoot is false because addView below attaches the page; attaching it here as
            // well would add it twice.
            pageView = LayoutInflater.from(context).inflate(R.layout.gallery_layout_pick_image_preview_image_item, container, false);
            pageView.setTag(new ViewHolder(pageView));
            viewCache.put(position, pageView);
        }
        ViewHolder pictureViewer = (ViewHolder) pageView.getTag();
        if (pic != null) {
            pictureViewer.bind(pic, position);
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    public class ViewHolder {
        public TUrlImageView imageView;

        public ViewHolder(View view) {
            // The inflated layout must contain a TUrlImageView with id display_iv, otherwise the
            // cast or the setPhenixOptions call fails.
            imageView = (TUrlImageView) view.findViewById(R.id.display_iv);
            imageView.setPhenixOptions(new PhenixOptions());
        }

        public void bind(PhotoPic picture, int position) {
            String path = picture.getPath();
            // The local file path is handed to the image view as its image URL; the position
            // argument is not used.
            imageView.setImageUrl(path);
        }

    }
}
