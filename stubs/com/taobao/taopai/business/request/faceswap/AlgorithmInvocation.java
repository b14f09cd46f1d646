package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's AlgorithmInvocation: an accepted algorithm call. */
public class AlgorithmInvocation implements Serializable {
}
