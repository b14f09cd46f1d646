/*
 * Combines an image, a link, a text and a title into one message, copying all five fields (image
 * bytes, image path, link, text, title) to and from a Bundle after the base type field. The image
 * can be given as bytes, as a path, or as a Bitmap that setImageBitmap re-encodes to JPEG bytes.
 * checkArgs applies the same image rules as WWImageMessage. It then requires link, text and title
 * each to be non-empty and at most 10240 characters long.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 竖排消息类
 */
public class WWVerticalMessage extends WWMessage {

    private static final int TYPE = 4;

    private static final String TAG = WWVerticalMessage.class.getSimpleName();

    /**
     * Key for the image path; the image bytes use VERTICAL_MESSAGE_DATA instead.
     */
    private static final String VERTICAL_MESSAGE_IMAGE = "vertical_message_image";

    private static final String VERTICAL_MESSAGE_LINK = "vertical_message_link";

    private static final String VERTICAL_MESSAGE_TEXT = "vertical_message_text";

    private static final String VERTICAL_MESSAGE_TITLE = "vertical_message_title";

    private static final String VERTICAL_MESSAGE_DATA = "vertical_message_data";

    private String mImagePath;

    private String mLink;

    private String mText;

    private String mTitle;

    private byte[] mImageData;

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public void setLink(String mLink) {
        this.mLink = mLink;
    }

    public void setImageData(byte[] mImageData) {
        this.mImageData = mImageData;
    }

    /**
     * 设置图像的Bitmap
     * @param imageBitmap 图像的Bitmap
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        // Uses the same JPEG quality 85 encoding as the image message. On any exception, including
        // one from a null bitmap, the error is printed and the previous image bytes stay in place.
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

    public void setText(String mText) {
        this.mText = mText;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        // Absent keys leave these fields null. Each key is read on its own, so the order of the
        // reads has no effect.
        mImageData = bundle.getByteArray(VERTICAL_MESSAGE_DATA);
        mTitle = bundle.getString(VERTICAL_MESSAGE_TITLE);
        mLink = bundle.getString(VERTICAL_MESSAGE_LINK);
        mImagePath = bundle.getString(VERTICAL_MESSAGE_IMAGE);
        mText = bundle.getString(VERTICAL_MESSAGE_TEXT);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(VERTICAL_MESSAGE_IMAGE, mImagePath);
        bundle.putString(VERTICAL_MESSAGE_LINK, mLink);
        bundle.putString(VERTICAL_MESSAGE_TEXT, mText);
        bundle.putString(VERTICAL_MESSAGE_TITLE, mTitle);
        bundle.putByteArray(VERTICAL_MESSAGE_DATA, mImageData);
    }

    public WWVerticalMessage() {
        mType = TYPE;
    }

    @Override
    protected boolean checkArgs() {
        // The image step needs bytes or a path. For example, a non-empty path with null bytes
        // passes here and moves on to the link, text and title checks.
        if((mImageData == null || mImageData.length == 0) && (mImagePath == null || mImagePath.length() == 0)) {
            Log.w(TAG, "checkArgs fail, all arguments are empty");
            return false;
        }
        if(mImagePath != null && mImagePath.length() > 10240) {
            Log.w(TAG, "checkArgs fail, image path is invalid");
            return false;
        }
        if(mImageData != null && mImageData.length > 10485760) {
            Log.w(TAG, "checkArgs fail, content is too large");
            return false;
        }
        // Each of these three fields is required, unlike the image pair, where one source is
        // enough.
        if(mLink == null || mLink.length() == 0 || mLink.length() > 10240) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }
        if(mText == null || mText.length() == 0 || mText.length() > 10240) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }
        if(mTitle == null || mTitle.length() == 0 || mTitle.length() > 10240) {
            Log.w(TAG, "checkArgs fail, title invalid");
            return false;
        }
        return true;
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

}
