/*
 * Base fragment for pages that host pop resources. On creation it binds pop tracking under a key
 * built from getSpmB. Visibility-tracking observers and hidden-state changes all go through one
 * shared FragmentVisibilityTrackHelper.
 */
package com.talvario.android.designerbusiness.popresource.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.popresource.pagehelper.PagePopHelper;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.utils.FragmentVisibilityTrackHelper;

/**
 * pop 弹窗依赖  spm 需要设置 spmB
 */
public abstract class BasePopResourceFragment extends BaseFragment
      implements IVisibilityTrack {

    /**
     * Read in onCreate, so it must already return its final value at that point; null or empty
     * skips the tracking binding.
     */
    public abstract String getSpmB();

    /**
     * Built at construction with this fragment, so observers can be added before onCreate.
     */
    public FragmentVisibilityTrackHelper helper = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        helper.addObserver2(observer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //spm 绑定
        if (!TextUtils.isEmpty(getSpmB())) {
            // An spmB of home is bound under the key spm_home.
            PagePopHelper.bindTrack(this, "spm_" + getSpmB());
        }
    }

    /**
     * fragment hidden changed
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        helper.onHiddenChanged(hidden);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        helper.removeObserver2(observer);
    }
}
