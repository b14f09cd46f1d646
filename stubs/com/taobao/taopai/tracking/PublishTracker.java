package com.taobao.taopai.tracking;

/** Stand-in for the video editor's publishing steps tracking: publish, image upload, video upload. */
public interface PublishTracker {
    void publishBegin();

    void publishSuccess(String videoId);

    void publishFailed(int errorCode, String errorMsg);

    void uploadImageBegin(String imagePath);

    void uploadImageSuccess(String imagePath, String imageUrl);

    void uploadImageFailed(int errorCode, String errorMsg);

    void uploadVideoBegin(String videoPath);

    void uploadVideoSuccess(String videoPath, String videoUrl, String fileId);

    void uploadVideoFailed(int errorCode, String errorMsg);
}
