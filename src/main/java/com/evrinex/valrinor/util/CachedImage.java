/*
 * Plain holder passed to and from the caches: a decoded bitmap, its JPEG comment, Sanselan image
 * metadata and the encoded bytes, all public and any of them possibly null.
 */
package com.evrinex.valrinor.util;

import android.graphics.Bitmap;

import org.apache.sanselan.common.IImageMetadata;

public class CachedImage {

    public Bitmap bitmap;
    public String jpegComment;
    public IImageMetadata imageMetaData;
    public byte[] imageBytes;

    /**
     * Function to create cached image without raw bytes
     */
    public CachedImage(Bitmap bmp, IImageMetadata metaData, String comment) {
        // Delegates with null for the bytes, so imageBytes stays null for images built this way.
        this(bmp, metaData, null, comment);
    }

    /**
     * Function to create cached image
     */
    public CachedImage(Bitmap bmp, IImageMetadata metaData, byte[] imageByteBuffer, String comment) {
        bitmap = bmp;
        imageMetaData = metaData;
        imageBytes = imageByteBuffer;
        jpegComment = comment;
    }

    /**
     * Default Constructor
     */
    public CachedImage() {
    }

}
