/*
 * Items are computed from the two bounds rather than stored. For example, 5..9 gives 5 items,
 * getItem(2) is 7 and indexOf(7) is 2.
 */
package com.talvario.commonview.wheel.adapter;

/**
 * The whole numbers minValue..maxValue, both ends included, in ascending order.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // A maxValue below minValue gives zero items.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : null;
    }

    @Override
    public int indexOf(Integer item) {
        return item != null && item >= minValue && item <= maxValue ? item - minValue : -1;
    }
}
