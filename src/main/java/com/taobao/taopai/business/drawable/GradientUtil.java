/*
 * Builds a LinearGradient of hard-edged solid bands: each color is written twice in a row, and
 * each boundary stop is written twice, so one band ends exactly where the next starts.
 */
package com.taobao.taopai.business.drawable;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class GradientUtil {

    public static LinearGradient newSegmentedBar(int[] color_list, float[] stop_list, int end_color, float x0, float y0,
            float x1, float y1, Shader.TileMode tile) {
        final int segment_count = color_list.length + 1;
        final int[] colors = new int[segment_count * 2];
        final float[] stops = new float[segment_count * 2];
        // One color c with stop 0.4 gives colors c,c,end,end and stops 0,0.4,0.4,1, so c covers 0
        // to 0.4 and end_color covers the rest.
        stops[0] = 0.0f;
        for (int i = 0; i < segment_count - 1; ++i) {
            int color = color_list[i];
            float stop = stop_list[i];
            colors[i * 2 + 0] = color;
            colors[i * 2 + 1] = color;
            stops[i * 2 + 1] = stop;
            stops[i * 2 + 2] = stop;
        }
        colors[segment_count * 2 - 2] = end_color;
        colors[segment_count * 2 - 1] = end_color;
        stops[segment_count * 2 - 1] = 1.0f;
        return new LinearGradient(x0, y0, x1, y1, colors, stops, tile);
    }

}
