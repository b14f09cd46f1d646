/**
 * Stand-in for the pissarro image SDK's image options.
 */
package com.taobao.android.pissarro.adaptive.image;

/** How to load an image: the size to decode it at, a placeholder, a small preview decode, and whether to skip the EXIF rotation. */
public class ImageOptions {

    public static class OverrideSize {
        public int a;
        public int b;

        public OverrideSize(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setPreview() {
            options.preview = true;
            return this;
        }

        public Builder setOverrideSize(int width, int height) {
            options.size = new OverrideSize(width, height);
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            options.placeholder = placeholder;
            return this;
        }

        public Builder setRotationDisabled() {
            options.rotationDisabled = true;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }

    private OverrideSize size;
    private int placeholder;
    private boolean rotationDisabled;
    private boolean preview;

    public OverrideSize a() {
        return size;
    }

    public int b() {
        return placeholder;
    }

    public boolean c() {
        return rotationDisabled;
    }

    public boolean d() {
        return preview;
    }
}
