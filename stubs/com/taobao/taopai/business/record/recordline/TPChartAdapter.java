package com.taobao.taopai.business.record.recordline;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the video SDK's chart data source of the segmented timeline: a count of entries,
 * chart-wide values by key (0: the total the chart spans) and per-entry values by key (2: the
 * entry's length), and the drawable each entry is drawn with.
 */
public interface TPChartAdapter {

    int getCount();

    float getFloat(int key);

    float getFloat(int position, int key);

    Drawable getDrawable(int position);

    /** Adapter base that has no values: every key reads 0 and no entry has a drawable. */
    abstract class Stub implements TPChartAdapter {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public float getFloat(int key) {
            return 0;
        }

        @Override
        public float getFloat(int position, int key) {
            return 0;
        }

        @Override
        public Drawable getDrawable(int position) {
            return null;
        }
    }
}
