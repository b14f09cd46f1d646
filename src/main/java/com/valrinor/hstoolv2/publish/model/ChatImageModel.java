/*
 * Serializable holder for one picked gallery image, its remote url and an int upload state.
 */
package com.valrinor.hstoolv2.publish.model;

import com.talvario.android.gallery.base.ImageModel;

import java.io.Serializable;

public class ChatImageModel implements Serializable {
    public static final int UPLOAD_STATUS_ERROR = 0;
    public static final int UPLOAD_STATUS_IN_PROGRESS = 1;
    public static final int UPLOAD_STATUS_SUCCESS = 2;

    public ImageModel imageModel;
    public String url;
    /**
     * Defaults to 0, the error code, so a fresh model reads as failed.
     */
    public int uploadStatus = UPLOAD_STATUS_ERROR;
}
