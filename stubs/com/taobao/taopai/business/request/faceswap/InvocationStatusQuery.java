package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's InvocationStatusQuery: the status query of an algorithm call. */
public class InvocationStatusQuery implements Serializable {
    public String requestId;
    public String src;
}
