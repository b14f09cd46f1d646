package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's RemotePath: a file on the server. */
public class RemotePath implements Serializable {
    public String remotePath;
}
