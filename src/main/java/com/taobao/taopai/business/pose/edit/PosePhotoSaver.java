/*
 * A DefaultSaver for the pose editor that holds a handler and an origin file path set through
 * setOriginFilePath.
 */
package com.taobao.taopai.business.pose.edit;

import android.os.Handler;

import com.taobao.ugcvision.alipuzzle.save.DefaultSaver;

public class PosePhotoSaver extends DefaultSaver {
    private Handler executor;
    private String originFilePath;

    public PosePhotoSaver(Handler executor) {
        this.executor = executor;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }
}
