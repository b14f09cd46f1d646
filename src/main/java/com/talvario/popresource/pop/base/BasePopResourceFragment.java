/*
 * Base fragment that takes part in pop scheduling. It forwards hidden changes and observer
 * registration to a visibility tracking helper. When the subclass supplies a page key, it also
 * registers itself with PagePopHelper under that key prefixed with "spm_", the prefix that
 * PopManager.onPageChanged strips.
 */
package com.talvario.popresource.pop.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.popresource.pop.imp.PagePopHelper;
import com.talvario.utils.FragmentVisibilityTrackHelper;

public abstract class BasePopResourceFragment extends BaseFragment implements IVisibilityTrack {


    public FragmentVisibilityTrackHelper helper = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        helper.addObserver2(observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSpmB is called during onCreate, before any view exists, so it must not depend on
        // views; a null or empty key leaves the fragment out of pop tracking.
        if (!TextUtils.isEmpty(getSpmB())) {
            //添加弹窗资源调度的埋点
            PagePopHelper.trackVisibility(BasePopResourceFragment.this, "spm_" + getSpmB());
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        helper.onHiddenChanged(hidden);
    }



    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        helper.removeObserver2(observer);
    }


    public abstract String getSpmB();

}
