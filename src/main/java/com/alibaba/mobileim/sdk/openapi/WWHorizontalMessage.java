/*
 * Banner message of type 3 that combines an image, given as raw bytes, a path or both, with a text
 * and a link. setImageBitmap turns a Bitmap into JPEG bytes that replace any bytes set earlier.
 * toBundle and fromBundle copy all four fields under fixed keys, and checkArgs validates them
 * before sending.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 横幅类型消息
 */
public class WWHorizontalMessage extends WWMessage {
    private static final String HORIZONTAL_MESSAGE_DATA = "horizotal_message_data";
    private static final String HORIZONTAL_MESSAGE_TEXT = "horizotal_message_text";
    private static final String HORIZONTAL_MESSAGE_LINK = "horizotal_message_link";
    private static final String HORIZONTAL_MESSAGE_IMAGE = "horizotal_message_image";

    private static final int TYPE = 3;

    private static final String TAG = WWHorizontalMessage.class.getSimpleName();

    private byte[] mImageData;
    private String mImagePath;
    private String mLink; 
    private String mText; 

    public WWHorizontalMessage() {
        mType = TYPE;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setImageData(byte[] imageData) {
        mImageData = imageData;
    }

    public void setImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            // Quality 85 on the 0 to 100 JPEG scale; if compress throws, the exception is printed
            // and mImageData keeps its earlier value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteStream);
            mImageData = byteStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        mText = text;
    }

    /**
     * 设置点击链接
     */
    public void setLink(String link) {
        mLink = link;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Bundle returns null for absent keys, which checkArgs then treats as empty.
        mImageData = bundle.getByteArray(HORIZONTAL_MESSAGE_DATA);
        mImagePath = bundle.getString(HORIZONTAL_MESSAGE_IMAGE);
        mLink = bundle.getString(HORIZONTAL_MESSAGE_LINK);
        mText = bundle.getString(HORIZONTAL_MESSAGE_TEXT);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(HORIZONTAL_MESSAGE_LINK, mLink);
        bundle.putString(HORIZONTAL_MESSAGE_TEXT, mText);
        bundle.putString(HORIZONTAL_MESSAGE_IMAGE, mImagePath);
        bundle.putByteArray(HORIZONTAL_MESSAGE_DATA, mImageData);
    }

    @Override
    protected boolean checkArgs() {
        // At least one of the image bytes or the image path must be non-empty; either one alone is
        // enough.
        if ((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        // The path may have up to 10240 characters and the bytes up to 10 * 1024 * 1024 =
        // 10485760, so an image of exactly that size passes and one byte more fails.
        if (mImagePath != null && mImagePath.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        if (mImageData != null && mImageData.length > 10 * 1024 * 1024) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        // Unlike the image fields, the link and the text are both mandatory, must be non-empty and
        // may have at most 10240 characters.
        if (mLink == null || mLink.length() == 0 || mLink.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }

        if (mText == null || mText.length() == 0 || mText.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }

        return true;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

}
