/*
 * Describes one tab of the live detail page by pairing a tab type, a display title and the
 * Fragment class that shows the tab.
 */
package com.talvario.android.live.entry;

import androidx.fragment.app.Fragment;

import com.talvario.android.live.utils.LiveConstant;

public class LiveDetailTypeModle {
    public String title;
    public LiveConstant.LiveDetailTabType tabType;
    public Class<? extends Fragment> fragmentClass;

    /**
     * The tab type comes first in the arguments, ahead of the title.
     */
    public LiveDetailTypeModle(LiveConstant.LiveDetailTabType liveDetailTabType, String title, Class<? extends Fragment> fragmentClass) {
        this.title = title;
        this.tabType = liveDetailTabType;
        this.fragmentClass = fragmentClass;
    }
}
