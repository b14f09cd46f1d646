/*
 * Builds one ViewPager page per paster group: each page is an inflated layout whose RecyclerView
 * shows that group's pasters in a four-column grid through a StickerAdapter. A tap on a grid cell
 * is turned back into its Paster and handed to the one OnPasterClickListener set on this adapter.
 * The inflated page view itself is the key object the pager tracks, so adding, matching and
 * removing a page all work on that same view.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.android.pissarro.album.view.GridItemDecoration;

import java.util.List;

/**
 * 贴图pager adapter
 */
public class PasterPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PasterGroup> groups;
    /**
     * Read each time a sticker is tapped, not when a page is built, so it can be set or replaced
     * after pages already exist; while it is null, taps are ignored.
     */
    private OnPasterClickListener clickListener;

    public PasterPagerAdapter(Context context, List<PasterGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setClickListener(OnPasterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PasterGroup group = groups.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.pissarro_paster_grid, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        Resources res = context.getResources();
        recyclerView.addItemDecoration(new GridItemDecoration(
                res.getDimensionPixelSize(R.dimen.pissarro_paster_grid_horizontal_spacing),
                res.getDimensionPixelSize(R.dimen.pissarro_paster_grid_vertical_spacing)
        ));
        final StickerAdapter adapter = new StickerAdapter(context, group.getList());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != clickListener) {
                    // The position comes from the inner adapter, so the Paster is looked up in
                    // this page's own group list.
                    clickListener.onPasterClick(adapter.getPaster(position));
                }
            }
        });

        // Per the PagerAdapter contract the page must be attached to the container here; the pager
        // does not add it itself.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }

    public interface OnPasterClickListener {
        void onPasterClick(Paster paster);
    }
}
