package com.taobao.android.bifrost.refresh.nested;

/**
 * 简单的RefreshOffset算法（线性增量），当TargetView拖动距离达到targetRefreshOffset时Header不在跟着移动，直到重置。
 */
public class TBDefaultRefreshOffsetCalculator implements NestedRefreshLayout.RefreshOffsetCalculator {

    private int mExtraOffset;

    public TBDefaultRefreshOffsetCalculator(int extraOffset) {
        mExtraOffset = extraOffset;
    }

    /**
     *
     * @param currentOffset       header view的初始位置
     * @param refreshOffset       header view的刷新位置
     * @param refreshViewHeight   header view的高度
     * @param targetCurrentOffset target view 当前的偏移量
     * @param targetInitOffset    target view 的初始位置
     * @param targetRefreshOffset target view 触发刷新的位置
     */
    @Override
    public int calculateRefreshOffset(int currentOffset, int refreshOffset, int refreshViewHeight, int targetCurrentOffset, int targetInitOffset, int targetRefreshOffset) {
        int offset = currentOffset;
        // This branch order keeps the divisor positive. The else branch runs only when init <
        // current < refresh.
        if (targetCurrentOffset >= targetRefreshOffset) {
            offset = refreshOffset + mExtraOffset;
        } else if (targetCurrentOffset <= targetInitOffset) {
            // No extra offset is added at or before the start.
            offset = currentOffset;
        } else {
            // With init 0, refresh 200 and current 50, scale is 0.25. A header moving from 0 to
            // 100 lands at 25 plus the extra offset.
            float scale = (float) (targetCurrentOffset-targetInitOffset) * 1.0f /(float)(targetRefreshOffset - targetInitOffset);
            offset = (int) (currentOffset + (refreshOffset - currentOffset) * scale) + mExtraOffset;
        }
        return offset;
    }
}
