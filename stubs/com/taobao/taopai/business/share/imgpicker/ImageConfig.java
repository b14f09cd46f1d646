/** Stand-in for the video SDK's image picker ImageConfig: the picker's settings (loader, single select, request code, crop), made by its Builder. */
package com.taobao.taopai.business.share.imgpicker;

public class ImageConfig {
    public final ImageLoader imageLoader;
    public final boolean singleSelect;
    public final int requestCode;
    public final boolean crop;
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        singleSelect = builder.singleSelect;
        requestCode = builder.requestCode;
        crop = builder.crop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private boolean singleSelect;
        private int requestCode;
        private boolean crop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder singleSelect() {
            singleSelect = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** Crops the picked image to aspectX:aspectY; an output size of -1 keeps the cropped size. */
        public Builder crop(int aspectX, int aspectY, int outputX, int outputY) {
            crop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
