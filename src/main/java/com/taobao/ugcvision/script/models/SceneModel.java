/*
 * Describes one scene of a stage: its video, audio, transition and decorations, the current repeat
 * count beside the originally set one, a name and a placeholder flag. fastjson reads and writes
 * the decorators list under the JSON key "decors".
 */
package com.taobao.ugcvision.script.models;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SceneModel extends VisualBaseModel implements Serializable{
    /**
     *  描述，用于让解析者了解导演意图
     */
    public String description;

    /**
     * 重复渲染次数
     */
    public int repeat;

    /**
     * 原始设置的重复次数
     */
    public int originRepeat;

    /**
     * 转场设置
     */
    public TransitionModel transition;

    public VideoModel video;

    /**
     * 音乐
     */
    public AudioModel audio;

    /**
     * decorators
     */
    @JSONField(name = "decors")
    public List<DecorationModel> decorators;

    public String extra;

    public String name;

    /**
     * 是否占位场景
     */
    public boolean placeholder;
}
