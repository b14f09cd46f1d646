package com.taobao.taopai.business.bean.tracker;

import java.io.Serializable;

/** Stand-in for the video editor's tracking record of rendering cost by step. */
public class Render implements Serializable {
    public SubRender process;
    public SubRender beauty;
    public SubRender filter;
    public SubRender faceDetection;
}
