/*
 * Feeds the contribution pager one MyContributionListFragment per tab, each built from the search
 * keyword merged with that tab's own params, and titles each page with its tab's name. Only the
 * visible page is resumed, and the adapter itself never tears pages down.
 */
package com.talvario.android.contribution.mine.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.mine.fragment.MyContributionListFragment;
import com.talvario.android.contribution.mine.model.MyContributionTabData;

import java.util.List;

public class MyContributionPagerAdapter extends FragmentPagerAdapter {
    private final List<MyContributionTabData> tabs;
    private final String keyword;

    @SuppressLint("WrongConstant")
    public MyContributionPagerAdapter(@NonNull FragmentManager fm, @NonNull List<MyContributionTabData> tabs, String keyword) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Left empty so that pages scrolled away stay attached in the child FragmentManager instead of
     * being detached by FragmentPagerAdapter's default implementation.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 不由该方法去结束Fragment生命周期
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An index past the end of the list, or a null tab, gives no title.
        if (tabs != null && position < tabs.size()) {
            MyContributionTabData tab = tabs.get(position);
            if (tab != null) {
                return tab.getName();
            }
        }
        return null;
    }

    @NonNull
    private Fragment createFragment(int position) {
        JSONObject params = new JSONObject();
        // The keyword goes in first so that a tab param with the same key overrides it. For
        // example, keyword "a" with tab params {keyWord: "b"} gives keyWord "b".
        params.put("keyWord", keyword);
        if (tabs != null && position < tabs.size()) {
            MyContributionTabData tab = tabs.get(position);
            if (tab != null) {
                JSONObject jsonObject = tab.getParams();
                if (jsonObject != null) {
                    params.putAll(jsonObject);
                }
            }
        }
        return MyContributionListFragment.newInstance(params);
    }
}
