/*
 * Builds a screen with a tab strip linked to a ViewPager, whose three pages are AppInfoFragment,
 * AppStartProcedureFragment and ApiCallProcedureFragment. onCreateView inflates the layout,
 * refills the fragments list and gives it to the inner adapter, then puts a styled TextView into
 * each tab. A selection listener gives the chosen tab an orange, larger label and returns
 * deselected tabs to a white, smaller one.
 */
package com.alibaba.triver.tools;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.triver.content.TriverTabLayout;
import com.alibaba.triver.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TroubleFinderFragment extends Fragment {

    private TriverTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Shared by reference with the adapter and kept across view recreation, so onCreateView
     * refills it each time.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public  static TroubleFinderFragment newInstance(){
        Bundle args = new Bundle();
        TroubleFinderFragment fragment = new TroubleFinderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.triver_fragment_trouble_finder2, container, false);
        tabLayout = (TriverTabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // Cleared first because the list outlives the view; without this a second onCreateView
        // would add three more pages, giving six.
        fragments.clear();
        fragments.add(AppInfoFragment.newInstance());
        fragments.add(AppStartProcedureFragment.newInstance());
        fragments.add(ApiCallProcedureFragment.newInstance());
        tabLayout.setupWithViewPager(viewPager,false);
        // The child fragment manager hosts the pages because they are nested inside this fragment.
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(fragmentListPagerAdapter);
        // The first label starts in the selected style (orange, 16dp) and the other two start in
        // the unselected style (white, 14dp), matching what the listener applies later.
        TextView textView1 = new TextView(getActivity());
        textView1.setText("小程序信息");
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.parseColor("#FF7F00"));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        TextView textView2 = new TextView(getActivity());
        textView2.setText("启动链路");
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.WHITE);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        TextView textView3 = new TextView(getActivity());
        textView3.setText("API调用链路");
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(Color.WHITE);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        // Tabs 0 to 2 are fetched only after the adapter is set, and they line up with the three
        // fragments added above.
        tabLayout.getTabAt(0).setCustomView(textView1);
        tabLayout.getTabAt(1).setCustomView(textView2);
        tabLayout.getTabAt(2).setCustomView(textView3);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF7F00"));
        // Converts the 2dp indicator thickness to pixels for the current screen.
        tabLayout.setSelectedTabIndicatorHeight(CommonUtils.dpToPx(2));
        tabLayout.addOnTabSelectedListener(new TriverTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TriverTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TriverTabLayout.Tab tab) {
                // The cast holds because every tab was given a TextView as its custom view above.
                TextView view = (TextView)tab.getCustomView();
                view.setTextColor(Color.parseColor("#FF7F00"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }

            @Override
            public void onTabUnselected(TriverTabLayout.Tab tab) {
                TextView view = (TextView)tab.getCustomView();
                view.setTextColor(Color.WHITE);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            }
        });
        return view;
    }

    class FragmentListPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;

        public FragmentListPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list and its size otherwise, which is three after
            // onCreateView runs.
            return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
        }

    }
}
