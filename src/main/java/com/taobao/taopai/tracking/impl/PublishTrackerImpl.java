/*
 * Reports the publish flow as three TixelMission functions, "publish", "uploadImage" and
 * "uploadVideo", each opened by its Begin method and closed by the matching Success or Failed
 * method. Success closes attach results such as the video id, the image URL and file size, or the
 * uploaded video's probed track info. Failure closes pass false with an Error built from the
 * caller's code and message.
 */
package com.taobao.taopai.tracking.impl;

import android.media.MediaFormat;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bean.VideoTrack;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.utils.TixelUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PublishTrackerImpl implements PublishTracker {
    private TixelMission mTixelMission;

    public PublishTrackerImpl(SessionClient sessionClient) {
        mTixelMission = new TixelMission(sessionClient);
    }

    @Override
    public void publishBegin() {
        mTixelMission.functionStart("publish");
    }

    @Override
    public void publishSuccess(String videoId) {
        // The videoId is stored even when null, since HashMap accepts null values.
        Map<String, Object> datas = new HashMap<>();
        datas.put("videoId", videoId);
        mTixelMission.functionEnd("publish", datas);
    }

    @Override
    public void publishFailed(int errorCode, String errorMsg) {
        mTixelMission.functionEnd("publish", false, new TixelMission.Error(errorCode, errorMsg));
    }

    @Override
    public void uploadImageBegin(String imagePath) {
        mTixelMission.functionStart("uploadImage");
    }

    @Override
    public void uploadImageSuccess(String imagePath, String imageUrl) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("imageUrl", imageUrl);
        // If imagePath is null the File constructor throws, the catch drops it and the report goes
        // out without fileSize; File.length returns 0 for a missing file.
        try {
            File imageFile = new File(imagePath);
            long length = imageFile.length();
            datas.put("fileSize", length);
        } catch (Exception e) {
        }
        mTixelMission.functionEnd("uploadImage", datas);
    }

    @Override
    public void uploadImageFailed(int errorCode, String errorMsg) {
        mTixelMission.functionEnd("uploadImage", false, new TixelMission.Error(errorCode, errorMsg));

    }

    @Override
    public void uploadVideoBegin(String videoPath) {
        mTixelMission.functionStart("uploadVideo");
    }

    @Override
    public void uploadVideoSuccess(String videoPath, String videoUrl, String fileId) {
        MediaTrack mMediaTrack = new MediaTrack();
        VideoTrack videoTrack = null;
        try {
            // The uploaded file is probed locally so the report can carry its size, duration,
            // dimensions and bitrate.
            MediaFormat format = MediaUtil.getMediaFileInfo(videoPath);
            videoTrack = TixelUtils.getMediaTrackByMediaFormat(format);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // If probing throws, the error is only printed and videoTrack stays null, and that null is
        // still passed to addTrack.
        mMediaTrack.addTrack(videoTrack);
        Map<String, Object> datas = new HashMap<>();
        datas.put("mediaTrack", mMediaTrack);
        datas.put("fileId", fileId);
        datas.put("videoUrl", videoUrl);
        mTixelMission.functionEnd("uploadVideo", datas);
    }

    @Override
    public void uploadVideoFailed(int errorCode, String errorMsg) {
        mTixelMission.functionEnd("uploadVideo", false, new TixelMission.Error(errorCode, errorMsg));
    }
}
