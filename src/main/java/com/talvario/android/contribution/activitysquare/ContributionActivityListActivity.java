/*
 * Shows a three-tab pager of contribution activity lists, one SjjDXCFragment per tab, where each
 * tab's requests are filtered by its own publisher-type list. onCreate reads the "type" query
 * parameter of the launch URI to pick the starting tab, builds every fragment once and hands the
 * same instances to the pager adapter, which never destroys them. A "sampleEdit" click on any page
 * records a tracking event and then opens the contribution flow for the clicked activity id.
 */
package com.talvario.android.contribution.activitysquare;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContribution;
import com.talvario.android.contribution.constants.ContributionConstants;
import com.talvario.android.contribution.databinding.ActivityContributionActivityListBinding;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionActivityListActivity extends BaseActivity {
    private ActivityContributionActivityListBinding binding;

    /**
     * Index-aligned with publisherTypeGroups: getCount uses the group count while getPageTitle
     * indexes this list, so both must keep the same length (three each).
     */
    List<String> tabTitles = Arrays.asList("全部", "实拍图", "长图文");
    /**
     * Tab 0 asks for both types, the same values as SUPPORTED_PUBLISHER_TYPE; tabs 1 and 2 reuse
     * the one-element constant lists.
     */
    List<List<String>> publisherTypeGroups = Arrays.asList(
            Arrays.asList("2d_multi_photo", "mix_scene"),
            ContributionConstants.PUBLISHER_TYPE_TOPICAL_SCENE_V4, ContributionConstants.PUBLISHER_TYPE_MIX_SCENE
    );

    /**
     * Each call makes a separate fragment that needs no login and captures publisherTypes for its
     * request wrapper.
     */
    protected Fragment createPageFragment(List<String> publisherTypes) {
        SjjDXCFragment fragment = SjjDXCFragment.newInstance("contribution_activity_list_page_TPDesigner_common_biz");
        fragment.setNeedLogin(false);
        fragment.setMtopInstanceId("havana-instance-taobao");
        fragment.setUtPageName("Page_contributionActivityList");
        fragment.setRequestWrapper(new SjjDXCFragment.RequestWrapper() {
            @Override
            public void onRequest(int requestType, JSONObject params, int page) {
                // Runs for every request type and page, so paging and refreshing keep the tab's
                // filter; it replaces any earlier "publisherTypeList" value in params.
                params.put("publisherTypeList", publisherTypes);
            }

            @Override
            public void onResponse(int requestType, int page, JSONObject data, JSONObject json) {
            }
        });
        fragment.setClickListener(new ClickListener() {
            @Override
            public void onClick(@NonNull View v, @NonNull Object[] args, @Nullable TalvarioClickData talvarioClickData) {
                // args[0] is the event name and args[1] the activity id; the tracking block may
                // throw, for example when talvarioClickData is null, but the contribution page
                // still opens.
                if ("sampleEdit".equals(args[0])) {
                    try {
                        // A null talvarioClickData or params throws here, and the catch below
                        // absorbs it, so only the tracking event is lost.
                        String type = talvarioClickData.params.getString("publisherType");
                        String activityId = args[1].toString();

                        Map<String, String> properties = new HashMap<>();
                        properties.put("activityId", activityId);
                        properties.put("publisherType", type);
                        UTUtil.clickEventTrack("Page_contributionActivityList", "clickContribution", properties);
                    } catch (Exception ignore) {
                    }
                    // Kept outside the try so navigation happens even if tracking failed.
                    DesignerContribution.startById(ContributionActivityListActivity.this, args[1].toString());
                }
            }
        });
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapping traced below: no URI, an empty type or an unknown type leave 0, "TopicalSceneV4"
        // gives 1, "Mix_Scene" gives 2.
        int tabIndex = 0;  // 默认为全部
        Uri uri = getIntent().getData();
        if (uri != null) {
            String type = getIntent().getData().getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                // String switch matching is exact and case-sensitive, so "mix_scene" matches no
                // case and the first tab stays selected.
                switch (type) {
                    case ContributionConstants.PUBLISH_TYPE_TOPICAL_SCENE_V4:
                        tabIndex = 1;
                        break;
                    case ContributionConstants.PUBLISH_TYPE_MIX_SCENE:
                        tabIndex = 2;
                        break;
                }
            }
        }

        PageTrackHelper.trackActivityPage(this, "Page_contributionActivityList", "b62205457");
        binding = ActivityContributionActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fragments are created before the adapter and held in this list, so getItem always
        // returns the same instance for a position.
        List<Fragment> pageFragments = new ArrayList<>();
        for (List<String> publisherTypes : publisherTypeGroups) {
            pageFragments.add(createPageFragment(publisherTypes));
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributionActivityListActivity.this.finish();
            }
        });
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pageFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The id comes from the fragment instance's hashCode, and FragmentPagerAdapter
                // uses the id to tag and look up attached fragments.
                return getItem(position).hashCode();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            // Replaces the default detach, so pages that leave the offscreen range keep their
            // fragment and loaded content.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // 不销毁fragment
            }
        });
        // Called after setAdapter so the tabs are built from getCount and getPageTitle.
        binding.tabLayout.setUpWithViewPager(binding.viewPager);
        // Must follow setAdapter; ViewPager ignores setCurrentItem while it has no adapter.
        binding.viewPager.setCurrentItem(tabIndex);
    }

}
