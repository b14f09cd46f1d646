/**
 * Stand-in for the recorder SDK's Camera1Request: the settings an old-API camera session is
 * started with (picture format, picture and preview size), built by its Builder.
 */
package com.taobao.taopai.camera.v1;

public class Camera1Request {
    public final int pictureFormat;
    public final int[] pictureSize;
    public final int[] previewSize;

    private Camera1Request(Builder builder) {
        pictureFormat = builder.pictureFormat;
        pictureSize = builder.pictureSize;
        previewSize = builder.previewSize;
    }

    public static class Builder {
        private int pictureFormat;
        private int[] pictureSize;
        private int[] previewSize;

        public Builder setPictureFormat(int format) {
            pictureFormat = format;
            return this;
        }

        public Builder setPictureSize(int[] size) {
            pictureSize = size;
            return this;
        }

        public Builder setPreviewSize(int[] size) {
            previewSize = size;
            return this;
        }

        public Camera1Request build() {
            return new Camera1Request(this);
        }
    }
}
