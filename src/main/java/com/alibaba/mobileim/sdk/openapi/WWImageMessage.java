/*
 * Carries an image message as raw bytes, a file path and a MIME string, and copies these three
 * fields to and from an Android Bundle after the base type field. Callers fill it through the
 * setters, and setImageBitmap re-encodes a Bitmap to JPEG into the byte field. checkArgs accepts
 * the message only if the bytes or the path is present and each stays within its size limit.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图像消息类
 */
public class WWImageMessage extends WWMessage {

    private static final String TAG = WWImageMessage.class.getSimpleName();

    private static final String IMAGE_MESSAGE_DATA = "image_message_data";

    private static final String IMAGE_MESSAGE_PATH = "image_message_path";

    private static final String IMAGE_MESSAGE_MIME = "image_message_mime";

    /**
     * Type code that the constructor writes into mType, so toBundle in the base class stores 2
     * under the shared type key.
     */
    private static final int TYPE = 2;

    private String mMimeType;

    private String mImagePath;

    private byte[] mImageData;

    public WWImageMessage() {
        mType = TYPE;
    }

    /**
     * 设置图像类型
     * @param mimeType 图像类型，如 jpg png gif等
     */
    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    /**
     * 设置图像路径
     * @param imagePath 图像路径
     */
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    /**
     * 设置图像内容
     * @param imageData 图像内容
     */
    public void setImageData(byte[] imageData) {
        mImageData = imageData;
    }

    /**
     * 设置图像的Bitmap
     * @param imageBitmap 图像的Bitmap
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        // Encodes at JPEG quality 85 into memory and replaces any earlier image bytes. If compress
        // throws, including a NullPointerException for a null bitmap, the error is only printed
        // and mImageData keeps its previous value.
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            mImageData = os.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Keys absent from the bundle leave these fields null. super.fromBundle has already
        // rejected a null bundle and replaced mType with the bundle's value.
        mImageData = bundle.getByteArray(IMAGE_MESSAGE_DATA);
        mImagePath = bundle.getString(IMAGE_MESSAGE_PATH);
        mMimeType = bundle.getString(IMAGE_MESSAGE_MIME);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putByteArray(IMAGE_MESSAGE_DATA, mImageData);
        bundle.putString(IMAGE_MESSAGE_PATH, mImagePath);
        bundle.putString(IMAGE_MESSAGE_MIME, mMimeType);
    }

    @Override
    protected boolean checkArgs() {
        // At least one image source is required: an empty path with a one-byte array passes this
        // step, while a null array with an empty path fails.
        if((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        if(mImagePath != null && mImagePath.length() > 10240) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        // 10485760 bytes is 10 MiB, whereas the path limit above counts characters, not bytes.
        if(mImageData != null && mImageData.length > 10485760) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        return true;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }
}
