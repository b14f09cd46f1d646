/*
 * Hosts the large-image viewer for a design detail. Every extra in the launching Intent is copied
 * into a Bundle and passed to WorkDetailImageListFragment as its arguments, and fixed page and
 * event names are reported to the base activity.
 */
package com.talvario.designerwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvario.base.BaseFragmentActivity;
import com.talvario.designerwork.fragment.WorkDetailImageListFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 【设计详情】-【查看大图】
 */
public class WorkDetailImageListActivity extends BaseFragmentActivity {

    @Override
    public ISupportFragment getMainFragment(final Intent intent) {
        Bundle args = new Bundle();
        // A null intent, or one without extras, yields an empty argument bundle rather than none.
        if (intent!=null && intent.getExtras()!=null) {
            args.putAll(intent.getExtras());
        }
        return WorkDetailImageListFragment.newInstance(args);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "Page_designerDesign";
    }

    @Override
    public String getEventName() {
        return "a2157c.14569597";
    }
}
