/*
 * Sticker panel that pairs a group strip (RecyclerView) with a pager that holds one page per
 * sticker group. Groups for the configured sticker ids are loaded asynchronously; on load, the
 * pager adapter and the group adapter are both filled from the same list, so a page index and a
 * group index refer to the same group. Selecting a page highlights its group, and selecting a
 * group moves the pager, which keeps the two in step.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.android.pissarro.album.adapter.PasterPagerAdapter;
import com.taobao.taopai.business.image.edit.adapter.StickerGroupAdapter;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.android.pissarro.album.PasterGroupLoader;

import java.util.List;

/**
 * 贴纸 fragment
 */
public class BottomPasterFragment extends BaseFragment implements ViewPager.OnPageChangeListener
        , StickerGroupAdapter.OnGroupSelectedListener {

    private ViewPager mViewPager;
    /**
     * Must be set before onViewCreated, because it is attached to the close button only there.
     */
    private View.OnClickListener mOnCloseClickListener;
    /**
     * Passed to the pager adapter only when groups finish loading; a later call to the setter does
     * not reach an adapter that already exists.
     */
    private PasterPagerAdapter.OnPasterClickListener mOnPasterClickListener;
    private PasterPagerAdapter mAdapter;
    private StickerGroupAdapter mGroupAdapter;
    private RecyclerView mRecyclerView;

    public void setOnCloseClickListener(View.OnClickListener clickListener) {
        mOnCloseClickListener = clickListener;
    }

    public void setOnPasterClickListener(PasterPagerAdapter.OnPasterClickListener onPasterClickListener) {
        mOnPasterClickListener = onPasterClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_paster_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);
        mViewPager = (ViewPager) view.findViewById(R.id.paster_viewpager);
        mViewPager.addOnPageChangeListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.sticker_group);
        mRecyclerView.setHasFixedSize(true);
        mGroupAdapter = new StickerGroupAdapter(getContext());
        mGroupAdapter.setOnGroupSelectedListener(this);
        mRecyclerView.setAdapter(mGroupAdapter);

        PasterGroupLoader loader = PasterGroupLoader.getInstance(getActivity().getApplicationContext());
        List<String> stickerIds = Pissarro.instance().getConfig().getStickerIds();
        // Each onLoaded builds a new pager adapter; onFail does nothing, so the pager and the
        // strip stay empty.
        loader.loadPasters(stickerIds, new PasterGroupLoader.OnPasterLoaderListener() {
            @Override
            public void onLoaded(List<PasterGroup> groups) {
                mAdapter = new PasterPagerAdapter(getContext(), groups);
                mViewPager.setAdapter(mAdapter);
                mAdapter.setClickListener(mOnPasterClickListener);
                mGroupAdapter.replace(groups);
            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page position can be used as the group position because both adapters were filled
        // from the same groups list.
        mGroupAdapter.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGroupSelected(int position) {
        // Moves the pager to the page of the chosen group, which in turn calls onPageSelected.
        mViewPager.setCurrentItem(position);
    }
}
