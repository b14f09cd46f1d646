package com.taobao.taopai.business.template.animation;

import java.util.LinkedHashMap;

/**
 * Stand-in for the video editor's animation template (JSON form): the drawing content with
 * ${name} placeholders, and the parameters' descriptions, types and defaults by name.
 */
public class AnimationTemplate {
    public String content;
    public LinkedHashMap<String, String> paramsName;
    public LinkedHashMap<String, AnimationParameter.Type> paramsTypes;
    public LinkedHashMap<String, String> defaultParams;
}
