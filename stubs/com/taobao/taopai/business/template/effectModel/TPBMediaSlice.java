package com.taobao.taopai.business.template.effectModel;

import java.io.Serializable;

/**
 * Stand-in for the video editor's template media slice: the template's sample (resourcePath), the
 * user's file once chosen (filePath), its stretch from start to end in seconds, and what describes it.
 */
public class TPBMediaSlice implements Serializable {
    public String resourcePath;
    public String filePath;
    public String coverUrl;
    public String desc;
    public String tag;
    public String title;
    public int width;
    public int height;
    public float start;
    public float end;
}
