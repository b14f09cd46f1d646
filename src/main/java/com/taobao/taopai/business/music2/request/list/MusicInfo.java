/*
 * Serializable record of one music track, holding display fields, a download/playback state and
 * like and selection flags. getTid exposes musicId as the id used for download tracking.
 */
package com.taobao.taopai.business.music2.request.list;

import com.taobao.taopai.tracking.impl.DownloadTrackerImpl;

import java.io.Serializable;

public class MusicInfo implements DownloadTrackerImpl.GetTidListener, Serializable {

    public String musicId;
    public String name;
    public String author; //音乐描述主播名称
    public int type;
    public String url;  //音乐在线播放网络地址
    public long duration;  //音乐时长 单位毫秒
    /**
     * Only the in and out points are held here.
     */
    public MusicAttr musicAttr;
    public String logo;  //图片url地址
    public String  filePath;
    /**
     * Holds one of the STATE_ constants below, and MusicListAdapter maps each to a play, progress
     * or pause indicator.
     */
    public int state;   //音乐加载状态
    public boolean hasLike;   //是否喜欢
    public boolean selected;   //是否选择

    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOAD = 1;
    public static final int STATE_PLAY = 2;

    public MusicInfo(){

    }

    @Override
    public String getTid() {
        return musicId;
    }

    public static class MusicAttr implements Serializable{
        public int in;    //入点
        public int out;    //出点
    }

}
