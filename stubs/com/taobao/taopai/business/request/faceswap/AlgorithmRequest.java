package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's AlgorithmRequest: an algorithm service call. */
public class AlgorithmRequest implements Serializable {
    public String serviceId;
    public String params;
    public String src;
}
