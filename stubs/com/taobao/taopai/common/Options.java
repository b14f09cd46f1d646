package com.taobao.taopai.common;

/** Stand-in for the video editor's image-load options: placeholder and decode size. */
public class Options {
    /** 0: no placeholder. */
    public int placeholderResId;

    /** null: decode at the view's size. */
    public ImageSize decodeImageSize;

    public static class ImageSize {
        public final int width;
        public final int height;

        /** A square of side pixels. */
        public ImageSize(int side) {
            this(side, side);
        }

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
