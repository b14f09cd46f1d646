package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's FaceSwapRequest: the face swap job of a video and an image. */
public class FaceSwapRequest implements Serializable {
    public String videoId;
    public RemotePath image;
}
