/*
 * Pairs an inside and an outside record fragment for the template step, and links the outside
 * fragment as the inside fragment's template panel.
 */
package com.taobao.taopai.business.edit.template;

import com.taobao.taopai.business.fragment.record.IRecordBaseFragment;
import com.taobao.taopai.business.fragment.record.IRecordBaseFragmentGroup;

/**
 * 模板 Step
 */
public class TemplatePoseFragmentGroup extends IRecordBaseFragmentGroup {
    private TemplatePoseFragmentInSide mInSideFragment = new TemplatePoseFragmentInSide();
    private TempletePoseFragmentOutSide mOutSideFragment = new TempletePoseFragmentOutSide();

    /**
     * Both fragments are created along with the group; the outside fragment is added to the list
     * before the inside one.
     */
    public TemplatePoseFragmentGroup(){
        mInSideFragment.setTemplatePanel(mOutSideFragment);
        mRecordBaseFragments.add(mOutSideFragment);
        mRecordBaseFragments.add(mInSideFragment);
    }

    @Override
    public IRecordBaseFragment getInSideFragment() {
        return mInSideFragment;
    }

    @Override
    public IRecordBaseFragment getOutSideFragment() {
        return mOutSideFragment;
    }
}
