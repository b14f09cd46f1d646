/*
 * Calls UTUtil.pageTrack when its owner is shown or hidden, passing the owner's page name and
 * event name, with true on show and false on hide. Activities report from onResume and onPause,
 * and fragments report from onSupportVisible and onSupportInvisible. If getPageName returns null
 * or an empty string, that owner is not tracked.
 */
package com.talvario.aop.controllers;

import android.text.TextUtils;

import com.talvario.aop.BaseController;
import com.talvario.base.BaseActivity;
import com.talvario.base.BaseFragment;
import com.talvario.utils.UTUtil;

public class UTController extends BaseController {

    /**
     * The context is the owning BaseActivity or BaseFragment, which passes itself in.
     */
    public UTController(Object context) {
        super(context);
    }

    @Override
    public void onResume() {
        // Fragment owners also forward onResume, but this branch handles activities only, so a
        // fragment is not reported twice.
        if (mContext instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            String pageName = baseActivity.getPageName();
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            UTUtil.pageTrack(baseActivity, pageName, true, baseActivity.getEventName());
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        BaseFragment baseFragment = (BaseFragment) mContext;
        String pageName = baseFragment.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // A fragment's page is tracked against its host activity from getActivity().
        UTUtil.pageTrack(baseFragment.getActivity(), pageName, true, baseFragment.getEventName());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mContext instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) mContext;
            String pageName = baseFragment.getPageName();
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            UTUtil.pageTrack(baseFragment.getActivity(), pageName, false, baseFragment.getEventName());
        }
    }

    @Override
    public void onPause() {
        // This mirrors onResume with false, so each report made on resume is matched by one made
        // on pause.
        if (mContext instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            String pageName = baseActivity.getPageName();
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            UTUtil.pageTrack(baseActivity, pageName, false, baseActivity.getEventName());
        }
    }

}
