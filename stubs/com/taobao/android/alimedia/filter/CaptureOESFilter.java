package com.taobao.android.alimedia.filter;

/** Stand-in for the video-effects library's camera-texture (OES) to 2D filter. */
public class CaptureOESFilter extends CaptureBaseFilter {
}
