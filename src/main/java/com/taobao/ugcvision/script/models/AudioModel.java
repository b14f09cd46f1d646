/*
 * Holds one audio source for a scene or stage: where it comes from, where playback starts, its
 * total length in milliseconds, and album and author text.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;

public class AudioModel extends BaseModel implements Serializable{
    /**
     *  音源，如 xxx.com/music.mp3 或虚拟组件名
     */
    public String src;

    /**
     *   上下文标示，默认值为 0
     */
    public int context;

    /**
     *  进场点，用于从音源指定位置后开始播放音频，默认从头开始播放。
     */
    public int seekTime;

    public String id;

    /**
     *  总长（毫秒）
     */
    public long length;

    public String albumName;

    public String author;
}
