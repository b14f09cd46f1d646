/**
 * Stand-in for the picture-collage library's template parser (alipuzzle): reads a template's JSON
 * ("size": "w,h"; "photos": [{"frame": "x,y,w,h"}]) into a layout; a template it cannot read gives
 * a layout of size 0 with no areas.
 */
package com.taobao.ugcvision.alipuzzle.layout;

import android.content.Context;
import android.graphics.RectF;

import com.taobao.ugcvision.alipuzzle.PuzzleView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LayoutParser {

    public static ILayout parseLayout(Context context, JSONObject template, PuzzleView.Config config, int realWidth, int realHeight, String dirPath) {
        int width = 0;
        int height = 0;
        List<RectF> frames = new ArrayList<>();
        if (template != null) {
            float[] size = numbers(template.optString("size"));
            if (size.length == 2) {
                width = (int) size[0];
                height = (int) size[1];
            }
            JSONArray photos = template.optJSONArray("photos");
            for (int i = 0; photos != null && i < photos.length(); i++) {
                JSONObject photo = photos.optJSONObject(i);
                float[] f = numbers(photo == null ? null : photo.optString("frame"));
                if (f.length == 4) {
                    frames.add(new RectF(f[0], f[1], f[0] + f[2], f[1] + f[3]));
                }
            }
        }
        SimpleLayout layout = new SimpleLayout(width, height, frames);
        layout.setRealWidth(realWidth);
        layout.setRealHeight(realHeight);
        return layout;
    }

    private static float[] numbers(String csv) {
        if (csv == null || csv.isEmpty()) {
            return new float[0];
        }
        String[] parts = csv.split(",");
        float[] out = new float[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                out[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return new float[0];
        }
        return out;
    }

    private static class SimpleLayout implements ILayout {
        private final int width;
        private final int height;
        private final List<RectF> frames;
        private int realWidth;
        private int realHeight;

        SimpleLayout(int width, int height, List<RectF> frames) {
            this.width = width;
            this.height = height;
            this.frames = frames;
        }

        @Override
        public int width() {
            return width;
        }

        @Override
        public int height() {
            return height;
        }

        @Override
        public void setRealWidth(int width) {
            realWidth = width;
        }

        @Override
        public void setRealHeight(int height) {
            realHeight = height;
        }

        @Override
        public int getRealWidth() {
            return realWidth > 0 ? realWidth : width;
        }

        @Override
        public int getRealHeight() {
            return realHeight > 0 ? realHeight : height;
        }

        @Override
        public int getAreaCount() {
            return frames.size();
        }

        @Override
        public RectF getAreaRect(int index) {
            if (index < 0 || index >= frames.size() || width <= 0 || height <= 0) {
                return null;
            }
            float sx = getRealWidth() / (float) width;
            float sy = getRealHeight() / (float) height;
            RectF f = frames.get(index);
            return new RectF(f.left * sx, f.top * sy, f.right * sx, f.bottom * sy);
        }
    }
}
