/*
 * Pages through the render images of one space on the work detail screen, in a pager created by
 * DesignerWorkDetailAdapter. The constructor collects the non-empty cover URLs once into
 * coverUrls, which can be shorter than renderImgs. Each page inflates its own view and loads a
 * resized cover. Tapping the image opens PhotoBrowse over that list, starting at the index mapped
 * from the page position. A toolbar shown for entries with a 360 photo URL navigates there.
 */
package com.talvario.designerwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry.DataBean.SpaceDetailsBean.RenderImgsBeanX;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.designerwork.R;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.NavUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailRendImagePageAdapter extends PagerAdapter {

    private final List<RenderImgsBeanX> renderImgs;
    private final Context context;
    /**
     * Built once in the constructor from renderImgs; there is no method to rebuild it, so later
     * changes to the list are not reflected.
     */
    private ArrayList<String> coverUrls = null;

    public WorkDetailRendImagePageAdapter(List<RenderImgsBeanX> renderImgs, Context context) {
        this.renderImgs = renderImgs;
        this.context = context;

        if (renderImgs == null) {
            return;
        }
        coverUrls = new ArrayList<>();
        for (int i = 0; i < renderImgs.size(); i++) {
            // Null images and empty cover URLs are skipped, so indices into coverUrls can lag
            // behind page positions.
            if (renderImgs.get(i) == null || TextUtils.isEmpty(renderImgs.get(i).coverUrl)) continue;
            coverUrls.add(renderImgs.get(i).coverUrl);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return renderImgs != null ? renderImgs.size() : 0;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_renderimage,
                null);
        RenderImgsBeanX entry = renderImgs.get(position);
        LinearLayout llToolbar = itemView.findViewById(R.id.ll_render_tag);
        TUrlImageView ivRenderImage = itemView.findViewById(R.id.iv_renderimage);
        // A random drawable fills the background until the image loads, or when there is no cover.
        ivRenderImage.setBackground(ColorUtil.createRandomDrawable(false, false));
        if (entry != null) {

            if (!TextUtils.isEmpty(entry.coverUrl)) {
                int width = 0, height = 0;

                if (ivRenderImage != null) {
                    width = ivRenderImage.getLayoutParams().width;
                    height = ivRenderImage.getLayoutParams().height;

                }
                // -1 is MATCH_PARENT; since it is no usable pixel size, it is replaced with
                // DimensionUtil.getScreenHeight() before the resized URL is built.
                if (width == -1) {
                    width = DimensionUtil.getScreenHeight();
                }

                ivRenderImage.setImageUrl(ImageStrategyUtil.buildResizedUrl(entry.coverUrl, width, height));
            }

            // The 360 toolbar is shown only for images that carry a photo360Url.
            if (!TextUtils.isEmpty(entry.photo360Url)) {
                llToolbar.setVisibility(View.VISIBLE);
            } else {
                llToolbar.setVisibility(View.GONE);
            }
        }
        ivRenderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the browser over all collected cover URLs, starting at this page's
                // image.
                PhotoBrowse.start(v.getContext(), coverUrls, coverIndex(position));
            }
        });
        llToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entry != null) {
                    NavUtils.navigate(v.getContext(), entry.photo360Url);
                }
            }
        });
        if (container != null) {
            // ViewPager requires the page to be added to the container here and removed in
            // destroyItem.
            container.addView(itemView);
        }

        return itemView;
    }

    /**
     * Maps a page position to its slot in coverUrls by counting the earlier images that have a
     * cover. Example: [A(none), B(cover)] at position 1 gives 0, the first collected URL. Unlike
     * coverUrlIndex in the cover adapter, the result is not clamped to the list size.
     */
    private int coverIndex(int position) {
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (renderImgs.get(i) != null && !TextUtils.isEmpty(renderImgs.get(i).coverUrl)) index++;
        }
        return index;
    }

}
