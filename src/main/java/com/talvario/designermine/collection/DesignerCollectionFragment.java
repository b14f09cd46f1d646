/*
 * Shows a favourites page with three tabs and one CollectionItemFragment per tab, held in a tab
 * bar linked to a pager. onCreateView wires the views, builds the tab entries and their fragments,
 * then attaches the pager adapter, and this order matters. The tab listeners need the views from
 * initView, and the adapter reads the lists that initTabLayout fills. Tab clicks and the
 * fragment's resume and pause are reported through UTUtil under the page name "Page_myFavourite".
 */
package com.talvario.designermine.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designermine.R;
import com.talvario.designermine.collection.entry.CollectionTabEntry;
import com.talvario.designermine.collection.fragment.CollectionItemFragment;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.List;

public class DesignerCollectionFragment extends BaseFragment {

    private ImageView iv_back;
    private DesignerTabLayout designerTabLayout;
    private MultiTouchViewPager viewPager;
    /**
     * One entry per tab. A fragment's index in fragments matches its entry's index here.
     */
    private List<CollectionTabEntry> tabDatas;
    private List<CollectionItemFragment> fragments;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_collection, container, false);
        // Must run first, because initTabLayout and initViewPager both use the views found here.
        initView(inflate);
        initTabLayout();
        initViewPager();
        return inflate;
    }

    private void initTabLayout() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (tabDatas == null) {
            tabDatas = new ArrayList<>();
        }
        // Fills tabDatas before the loop below, which builds one fragment for each entry.
        initTabData();
        if (tabDatas != null && tabDatas.size() >= 0) {
            // Cleared so that a repeated call does not leave fragments from an earlier build.
            fragments.clear();
            for (int i = 0; i < tabDatas.size(); i++) {
                CollectionItemFragment instance = new CollectionItemFragment();
                instance.setCollectionTabEntry(tabDatas.get(i));
                fragments.add(instance);
            }
        }
        designerTabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
            @Override
            public boolean onTabItemClick(int position) {
                String eventName = "";
                // Positions 0 to 2 follow the order in initTabData. Any other position keeps the
                // empty event name.
                switch (position) {
                    case 0:
                        eventName = "myFavoriteDesignTabClick";
                        break;
                    case 1:
                        eventName = "myFavoriteModelTabClick";
                        break;
                    case 2:
                        eventName = "myFavoriteCourseTabClick";
                        break;
                }
                UTUtil.clickEventTrack("Page_myFavourite", eventName, null);
                return false;
            }
        });
    }

    private void initView(View view) {
        iv_back = view.findViewById(R.id.iv_back);
        designerTabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewpager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // A limit of 3 keeps all three tab pages alive when they are off screen, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state. The other pages stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabDatas.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built in initTabLayout, not a new one, so each page keeps
                // the entry that was set on it.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabDatas.get(position).getName();
            }
        });
        // Called after setAdapter so the tab bar can read the page count and the titles from
        // getPageTitle.
        designerTabLayout.setUpWithViewPager(viewPager);
    }


    /**
     * Appends three entries in a fixed order: works, models, then courses. Each one sets the
     * service and business codes its page uses. The works tab and the course tab share a business
     * code and differ only in their item-type list.
     */
    public void initTabData() {
        CollectionTabEntry flagship = new CollectionTabEntry();
        flagship.setName("作品");
        flagship.setServiceCode("collect");
        flagship.setBizCode("user_collect_info");
        flagship.setItemTypeEn(new String[]{"space_scene", "whole_house"});
        tabDatas.add(flagship);

        CollectionTabEntry fitmentCenterTabFragment = new CollectionTabEntry();
        fitmentCenterTabFragment.setName("模型");
        fitmentCenterTabFragment.setServiceCode("collect");
        fitmentCenterTabFragment.setBizCode("user_model_package_list");
        tabDatas.add(fitmentCenterTabFragment);

        CollectionTabEntry coup = new CollectionTabEntry();
        coup.setName("课程");
        coup.setServiceCode("collect");
        coup.setBizCode("user_collect_info");
        coup.setItemTypeEn(new String[]{"course"});
        tabDatas.add(coup);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause: true here and false there mark the page being entered
        // and left.
        UTUtil.pageTrack(getActivity(), "Page_myFavourite", true, "b38482870");
    }

    @Override
    public void onPause() {
        super.onPause();
        UTUtil.pageTrack(getActivity(), "Page_myFavourite", false, "b38482870");
    }
}
