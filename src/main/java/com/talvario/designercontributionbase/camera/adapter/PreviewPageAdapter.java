/*
 * Supplies a ViewPager with one full-page image per PhotoPic, loading each photo's path into a
 * TUrlImageView. instantiateItem inflates a page once per position, stores it in viewCache and
 * attaches a ViewHolder as the view's tag. Later calls for the same position reuse that cached
 * view and rebind it. destroyItem only detaches the view from the container, so the cached view
 * stays available. getItemPosition always answers POSITION_NONE, so notifyDataSetChanged makes the
 * pager rebuild every page.
 */
package com.talvario.designercontributionbase.camera.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talvario.designercontributionbase.R;
import com.talvario.android.gallery.camera.PhotoPic;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class PreviewPageAdapter extends PagerAdapter{
    /**
     * Keyed by page position; entries are only ever added, so each inflated page stays held for
     * the adapter's lifetime.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();
    private final List<PhotoPic> photos;
    private final Context context;

    public PreviewPageAdapter(Context context, List<PhotoPic> list) {
        this.context = context;
        this.photos = list;
    }

    @Override
    public void destroyItem(ViewGroup container,  int position,  Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cache hit skips inflation, and the holder is then recovered from the tag set when the
        // view was first created.
        View view = viewCache.get(position);
        PhotoPic photoPic = photos.get(position);

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gallery_layout_pick_image_preview_image_item, container, false);
            viewCache.put(position, view);

            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // A null list entry leaves a reused page showing its last bound image, or a fresh page
        // unbound.
        if (photoPic != null) {
            viewHolder.bind(photoPic, position);
        }

        container.addView(view);

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view,  Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    public class ViewHolder {
        public TUrlImageView imageView;

        public ViewHolder(View content) {
            this.imageView = (TUrlImageView) content.findViewById(R.id.display_iv);
            imageView.setPhenixOptions(new PhenixOptions());
        }

        public void bind(PhotoPic photoPic, int position) {
            String path = photoPic.getPath();
            imageView.setImageUrl(path);
        }

    }
}
