/*
 * Pages through the cover images of designer works in a ViewPager. The constructor collects the
 * non-empty cover URLs into coverUrls, which can be shorter than the entries list. Each page
 * inflates its own view and loads a resized cover. Tapping the image opens PhotoBrowse over
 * coverUrls, with the page position mapped to an index in that list. A toolbar appears only when
 * the entry has a 360 photo URL, and tapping it navigates there. refreshCoverUrls rebuilds the URL
 * list after the shared entries list changes.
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

import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.designerwork.R;
import com.talvario.designerwork.model.MyDesignerWorkCoverEntry;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.NavUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDesignerWorkCoverPageAdapter extends PagerAdapter {
    private List<MyDesignerWorkCoverEntry> entries;
    private Context context;
    /**
     * Stays null when entries is null; getCount is then 0, so no page is created and nothing reads
     * it.
     */
    private ArrayList<String> coverUrls = null;

    public MyDesignerWorkCoverPageAdapter(List<MyDesignerWorkCoverEntry> entries, Context context) {
        this.entries = entries;
        this.context = context;
        if (entries == null) {
            return;
        }
        coverUrls = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            // Null entries and empty covers are skipped, so entries [A, null, C] give coverUrls
            // [A's url, C's url].
            if (entries.get(i) == null || TextUtils.isEmpty(entries.get(i).cover_url)) continue;
            coverUrls.add(entries.get(i).cover_url);
        }
    }

    /**
     * Replaces the snapshot with URLs from the current contents of the same entries list, keeping
     * taps in line with added or removed entries.
     */
    public void refreshCoverUrls() {
        if (entries == null) {
            return;
        }
        coverUrls = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == null || TextUtils.isEmpty(entries.get(i).cover_url)) continue;
            coverUrls.add(entries.get(i).cover_url);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        MyDesignerWorkCoverEntry entry = entries.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_renderimage,
                null);
        LinearLayout llToolbar = itemView.findViewById(R.id.ll_render_tag);
        TUrlImageView ivRenderImage = itemView.findViewById(R.id.iv_renderimage);
        // A random drawable fills the background until the image loads, or when there is no cover.
        ivRenderImage.setBackground(ColorUtil.createRandomDrawable(false, false));
        if (entry != null) {

            if (!TextUtils.isEmpty(entry.cover_url)) {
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

                ivRenderImage.setImageUrl(ImageStrategyUtil.buildResizedUrl(entry.cover_url, width, height));
            }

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
                PhotoBrowse.start(v.getContext(), coverUrls, coverUrlIndex(position));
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

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Counts the entries before position that have a cover, which gives that page's slot in
     * coverUrls. Example: entries [A(cover), B(none), C(cover)] at position 2 give index 1, C's
     * URL. The result is clamped to the last valid index (or 0 when empty), so a stale coverUrls
     * list cannot yield an index past its end.
     */
    private int coverUrlIndex(int position) {
        int index = 0;
        for (int i = 0; i < position && i < entries.size(); i++) {
            if (entries.get(i) != null && !TextUtils.isEmpty(entries.get(i).cover_url)) index++;
        }
        return Math.min(index, Math.max(coverUrls.size() - 1, 0));
    }

}
