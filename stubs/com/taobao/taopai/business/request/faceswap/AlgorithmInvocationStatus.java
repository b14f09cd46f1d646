package com.taobao.taopai.business.request.faceswap;

import java.io.Serializable;

/** Stand-in for the video SDK's AlgorithmInvocationStatus: the state of an algorithm call, its error code and its result data. */
public class AlgorithmInvocationStatus<T> implements Serializable {
    public String errCode;
    public Data<T> data;

    /** The algorithm's own error code and message, and its output. */
    public static class Data<T> implements Serializable {
        public String algoErrCode;
        public String algoErrMsg;
        public T algoData;
    }
}
