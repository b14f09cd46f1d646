/**
 * Stand-in for the picture-collage library's drawable support (alipuzzle): a piece that can give a
 * drawable for a size; its Size is a plain width and height in pixels.
 */
package com.taobao.ugcvision.alipuzzle;

public interface IDrawableSupport {

    class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
