/**
 * Stand-in for the live-video Weex component's IOnVideoStatusListener: told how a video view's
 * playback goes.
 */
package com.taobao.tbliveweexvideo;

public interface IOnVideoStatusListener {
}
