/*
 * Describes the whole stage: its list of scenes, one audio track, stage-wide decorations and
 * post-processing steps.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;
import java.util.List;

public class StageModel extends VisualBaseModel implements Serializable{
    public List<SceneModel> scenes;

    public AudioModel audio;

    /**
     * 装饰器
     */
    public List<DecorationModel> decorators;

    /**
     * 后处理
     */
    public List<PostProcessModel> postProcesses;
}
