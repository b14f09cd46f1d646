/*
 * Creates and configures the feed fragment that lists goods for selection. It sets fixed template,
 * section and instance identifiers and requires login. Clicks are bound to a listener tied to the
 * host fragment and page name, and the tag id and keyword are sent as request params.
 */
package com.talvario.android.contribution.selection.helper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.selection.view.impl.DXSelectionClickListener;
import com.talvario.designerdxc.fragment.SjjDXCFragment;

public class SelectionGoodsFeedsUtils {
    public static SjjDXCFragment createFeedFragment(Fragment fragment, String tagId, String keyWord, String pageName) {
        SjjDXCFragment feedFragment = SjjDXCFragment.newInstance("contribution_goods_selection_list_page_TPDesigner_common_biz");
        feedFragment.setNeedLogin(true);
        feedFragment.setMtopInstanceId("havana-instance-taobao");
        feedFragment.setFeedSectionName("container_contribution_goods_selection_sec_TPDesigner_common_biz");
        // Items clicked in the feed are handled by DXSelectionClickListener, which is given the
        // host fragment and the analytics page name.
        feedFragment.setClickListener(
                new DXSelectionClickListener(fragment, pageName)
        );
        // tagId and keyWord are put as given, without checks, and become the feed's request
        // params.
        JSONObject params = new JSONObject();
        params.put("tagId", tagId);
        params.put("keyWord", keyWord);
        feedFragment.setParams(params);
        feedFragment.setUtPageName(pageName);
        return feedFragment;
    }
}
