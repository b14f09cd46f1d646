package com.taobao.tixel.dom.v1;

/** Stand-in for the video document model's TimeEdit: a change to the timing of a track. */
public interface TimeEdit {
}
