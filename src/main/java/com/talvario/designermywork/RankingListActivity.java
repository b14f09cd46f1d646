package com.talvario.designermywork;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designermywork.fragment.RankingListFragment;

/**
 * Description:排行Activity
 */
public class RankingListActivity extends BaseFragmentActivity {
    /**
     * Extras keys read by the ranking fragment.
     */
    public final static String KEY_RANKING_TYPE = "__ranking_type";
    public final static String KEY_MY_RANKING_DATA = "__my_ranking_data";

    @Override
    protected boolean lightStatusBar() {
        return false;
    }

    @NonNull
    @Override
    protected Fragment createFragment() {
        // The whole extras bundle goes to the fragment, including the two keys above; it is null
        // when the intent has no extras.
        return RankingListFragment.newInstance(getIntent().getExtras());
    }
}
