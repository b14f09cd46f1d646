/*
 * Describes one decoration: a type tag and its content, optional text, video and image children,
 * an editable flag and a string map of extras, with layout inherited from VisualBaseModel.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DecorationModel extends VisualBaseModel implements Serializable{
    public String type;

    public String typeContent;

    public String description;

    /**
     * 该装饰器是否可编辑
     */
    public boolean editable;

    public List<TextModel> texts;

    public List<VideoModel> videos;

    public List<ImageModel> images;

    public HashMap<String, String> extra;
}
