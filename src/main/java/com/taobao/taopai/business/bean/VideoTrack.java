/*
 * Timed track typed "video" that carries a VideoInfo describing its source file.
 */
package com.taobao.taopai.business.bean;

import com.taobao.taopai.business.bean.trackinfo.VideoInfo;

public class VideoTrack extends BaseTrack {

    public VideoInfo info = new VideoInfo();

    @Override
    public String type() {
        return "video";
    }
}
