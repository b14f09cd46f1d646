/*
 * Groups record fragments behind one object: state updates, arguments, callbacks and finish are
 * each broadcast to every fragment in the list. Subclasses expose an inside and an outside
 * fragment.
 */
package com.taobao.taopai.business.fragment.record;

import android.os.Bundle;

import com.taobao.taopai.business.common.model.TaopaiParams;

import java.util.ArrayList;
import java.util.List;

public abstract class IRecordBaseFragmentGroup {
    public static final String KEY_RECORD_FRAGMENT_TAOPAIPARAM = "record_fragment_param";
    public static final String KEY_RECORD_FRAGMENT_EXTEND = "record_fragment_extend";

    protected TaopaiParams mParams;
    protected TPRecordExtend mExtend;

    /**
     * Each broadcast walks this list as it is at call time. A fragment added later misses the
     * earlier arguments and callback.
     */
    protected List<IRecordBaseFragment> mRecordBaseFragments = new ArrayList<>(2);

    public void updateState(TPRecordState tpRecordState) {
        for (IRecordBaseFragment fragment : mRecordBaseFragments) {
            fragment.updateState(tpRecordState);
        }
    }


    /**
     * 外部类持有params和extend, 并传递给内部
     */
    public void setArguments(Bundle bundle) {
        // The group keeps its own copies, and the same bundle is then set on each member fragment.
        mParams = (TaopaiParams) bundle.getSerializable(KEY_RECORD_FRAGMENT_TAOPAIPARAM);
        mExtend = (TPRecordExtend) bundle.getSerializable(KEY_RECORD_FRAGMENT_EXTEND);
        // 传递给内部fragment
        for (IRecordBaseFragment fragment : mRecordBaseFragments) {
            fragment.setArguments(bundle);
        }
    }

    public void setRecordFragmentCallback(RecordActionCallback recordFragmentCallback) {
        // The group itself keeps no reference to the callback.
        for (IRecordBaseFragment fragment : mRecordBaseFragments) {
            fragment.setRecordFragmentCallback(recordFragmentCallback);
        }
    }

    public void finish() {
        // Each member removes itself with the default exit animation.
        for (IRecordBaseFragment fragment : mRecordBaseFragments) {
            fragment.finish();
        }
    }

    /**
     * 获取内部的fragment
     */
    public abstract IRecordBaseFragment getInSideFragment();

    /**
     * 获取外部的fragment
     */
    public abstract IRecordBaseFragment getOutSideFragment();

}
