/*
 * Builds the share history screen: a back button that finishes the host activity, and two tabs,
 * each a ShareItemHistoryFragment, paged in a MultiTouchViewPager linked to a DesignerTabLayout.
 * onCreateView drives initViews, then initTabLayout fills the parallel fragment and title lists,
 * and only after that initViewPager hands them to an adapter, so the lists must be filled before
 * the adapter is set. The two tabs differ only by the kind argument, 1 or 2. Visibility observers
 * are forwarded to a FragmentVisibilityTrackHelper built with this fragment.
 */
package com.talvario.designermine.sharehistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designermine.R;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareHistoryFragment extends BaseFragment implements IVisibilityTrack {
    private DesignerTabLayout mTabLayout = null;
    /**
     * Tab titles; index i titles the fragment at index i of mFragments, and the size of this list
     * is the page count.
     */
    private List<String> mTabDatas = null;
    private List<BaseFragment> mFragments = null;
    private MultiTouchViewPager mViewPager = null;
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.layout_fragment_share_history_container, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        initTabLayout(contentView);
        View backView = contentView.findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the activity only when the fragment is still attached and the
                    // activity is not already destroyed.
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isDestroyed()) {
                        getActivity().finish();
                    }
                }
            });
        }

    }

    private void initTabLayout(View contentView) {
        mTabLayout = contentView.findViewById(R.id.tabLayout);
        mTabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
            @Override
            public boolean onTabItemClick(int position) {
                return false;
            }
        });

        // The lists are created once and cleared on every call, so a rebuilt view gets exactly two
        // tabs instead of appending duplicates.
        if (mFragments == null) {
            mFragments = new ArrayList<BaseFragment>();
        }
        if (mTabDatas == null) {
            mTabDatas = new ArrayList<String>();
        }
        mFragments.clear();
        mTabDatas.clear();

        ShareItemHistoryFragment itemFragment = new ShareItemHistoryFragment();
        Bundle args = new Bundle();
        // ShareItemHistoryFragment reads this as mKind; kind 1 is the only value for which it
        // copies sku choices onto items.
        args.putInt("kind", 1);
        itemFragment.setArguments(args);
        mFragments.add(itemFragment);
        mTabDatas.add(getResources().getString(R.string.share_history_tab_single));

        ShareItemHistoryFragment ensembleFragment = new ShareItemHistoryFragment();
        Bundle ensemleArgs = new Bundle();
        ensemleArgs.putInt("kind", 2);
        ensembleFragment.setArguments(ensemleArgs);
        mFragments.add(ensembleFragment);
        mTabDatas.add(getResources().getString(R.string.share_history_tab_list));
        // Must follow filling both lists, because the adapter reads them for its count, items and
        // titles.
        initViewPager(contentView);
    }

    private void initViewPager(View contentView) {
        mViewPager = contentView.findViewById(R.id.viewpager);
        // The child fragment manager keeps the tab pages owned by this fragment; with this
        // behavior only the page on screen is moved to resumed, and the others stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mTabDatas.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabDatas.get(position);
            }
        });
        // Called after setAdapter, once the adapter with both titles exists.
        mTabLayout.setUpWithViewPager(mViewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for page visibility tracking under the recommend history page
        // name.
        PageTrackHelper.trackVisibilityPage(this, "Page_recommendHistory", "a2157c.24136295");
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
