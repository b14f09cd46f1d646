/*
 * Maps the content's pull offset to the refresh header's offset, moving the header linearly from
 * its initial to its end position as the pull goes from its start to the refresh threshold.
 */
package com.taobao.homeai.view.refresh;

import com.taobao.android.bifrost.refresh.nested.NestedRefreshLayout;

/**
 * 通用的下拉刷新/加载更多的Offset计算器
 */

public class TBDefaultRefreshOffsetCalculator implements NestedRefreshLayout.RefreshOffsetCalculator {

    /**
     * Added when the pull is past its start or past the threshold, but not when the pull is at or
     * before its start.
     */
    private int mExtraOffset;

    public TBDefaultRefreshOffsetCalculator(int extra) {
        this.mExtraOffset = extra;
    }

    @Override
    public int calculateRefreshOffset(int refreshInitOffset, int refreshEndOffset, int refreshViewHeight, int targetCurrentOffset, int targetInitOffset, int targetRefreshOffset) {
        int refreshOffset;
        if (targetCurrentOffset >= targetRefreshOffset) {
            refreshOffset = refreshEndOffset + mExtraOffset;
        } else if (targetCurrentOffset <= targetInitOffset) {
            refreshOffset = refreshInitOffset;
        } else {
            // E.g. targets init 0, refresh 200 and current 50 give scale 0.25; header init -100
            // and end 0 then give -75 plus the extra. Reaching this branch implies init < refresh,
            // so the divisor is never zero.
            float scale = (targetCurrentOffset - targetInitOffset) * 1.0f / (targetRefreshOffset - targetInitOffset);
            refreshOffset = (int) (refreshInitOffset + (refreshEndOffset - refreshInitOffset) * scale) + mExtraOffset;
        }
        return refreshOffset;
    }
}
