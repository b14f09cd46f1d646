/*
 * Sticker picker made of a ViewPager of sticker pages and a horizontal RecyclerView of group tabs,
 * kept in step both ways. Picking a tab moves the pager, and swiping to a page selects its tab.
 * Groups are loaded asynchronously by PasterGroupLoader, keyed by the config's sticker group key.
 * On load, both adapters get the same list, so a tab index equals a page index. The close and
 * paster click listeners are read at view creation and at load time, so they must be set before
 * then.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.PasterGroupLoader;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.android.pissarro.album.adapter.StickerGroupAdapter;
import com.taobao.android.pissarro.album.entities.PasterGroup;

import java.util.List;

public class BottomPasterFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        StickerGroupAdapter.OnGroupSelectedListener {

    private View.OnClickListener mOnCloseClickListener;
    private PasterPagerAdapter.OnPasterClickListener mOnPasterClickListener;
    private PasterPagerAdapter mAdapter;
    private StickerGroupAdapter mGroupAdapter;
    private ViewPager mViewPager;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_paster_fragment;
    }

    @Override
    public void onGroupSelected(int index) {
        // The tab index can be used as the page index because both adapters were filled from the
        // same groups list.
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is passed as the tab index, keeping the tab strip on the group being
        // shown.
        mGroupAdapter.setSelectedIndex(position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);
        mViewPager = (ViewPager) view.findViewById(R.id.paster_viewpager);
        mViewPager.addOnPageChangeListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.sticker_group);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mGroupAdapter = new StickerGroupAdapter(getContext());
        mGroupAdapter.setOnGroupSelectedListener(this);
        mRecyclerView.setAdapter(mGroupAdapter);

        // Loading starts on every view creation; until it returns, the pager has no adapter and
        // the tab strip has no groups.
        PasterGroupLoader.getInstance(getContext()).loadPasters(Pissarro.instance().getConfig().getStickerGroupKey(),
                new PasterGroupLoader.OnPasterLoaderListener() {
                    @Override
                    public void onLoaded(List<PasterGroup> groups) {
                        mAdapter = new PasterPagerAdapter(getContext(), groups);
                        mViewPager.setAdapter(mAdapter);
                        // The paster click listener is read at load time, so setting it afterwards
                        // does not reach this adapter.
                        mAdapter.setClickListener(mOnPasterClickListener);
                        mGroupAdapter.setGroups(groups);
                    }

                    @Override
                    public void onFail(final String errorCode) {
                    }
                });
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public void setOnPasterClickListener(PasterPagerAdapter.OnPasterClickListener listener) {
        mOnPasterClickListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
