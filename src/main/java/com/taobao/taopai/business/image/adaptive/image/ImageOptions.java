/*
 * Carries the display settings an ImageLoader reads, assembled through its Builder: placeholder
 * resource, thumbnail flag, target size and whether the image comes from the network. The Builder
 * starts with the module's default placeholder, both flags off and no size.
 */
package com.taobao.taopai.business.image.adaptive.image;

import com.taobao.ihomed.R;

public class ImageOptions {

    private int placeholderResId;
    private boolean thumbnail;
    private OverrideSize overrideSize;
    private boolean networkImage;

    /**
     * Values are copied from the builder, except that the OverrideSize object itself is shared
     * with it.
     */
    public ImageOptions(Builder builder) {
        this.placeholderResId = builder.placeholderResId;
        this.thumbnail = builder.thumbnail;
        this.overrideSize = builder.overrideSize;
        this.networkImage = builder.networkImage;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public OverrideSize getOverrideSize() {
        return overrideSize;
    }

    public boolean isNetworkImage() {
        return networkImage;
    }

    public static class OverrideSize {
        public int width;
        public int height;

        /**
         * Takes height before width, the reverse of Builder.override, which swaps its arguments
         * back when calling it.
         */
        public OverrideSize(int height, int width) {
            this.height = height;
            this.width = width;
        }
    }

    public static class Builder {

        private int placeholderResId = R.drawable.taopai_pissarro_placeholder;
        private boolean thumbnail;
        private OverrideSize overrideSize;
        private boolean networkImage;

        public Builder placeholder(int drawableResId) {
            this.placeholderResId = drawableResId;
            return this;
        }

        public Builder asThembnail() {
            this.thumbnail = true;
            return this;
        }

        public Builder override(int width, int height) {
            overrideSize = new OverrideSize(height, width);
            return this;
        }

        public Builder asNetworkImage() {
            networkImage = true;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
