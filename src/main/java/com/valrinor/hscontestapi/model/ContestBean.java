/*
 * Serializable contest record that keeps its times as strings and its status as a plain int. It
 * has six award slots, split by app and web and by top, creative and popular. Tool limits are held
 * as a list of strings.
 */
package com.valrinor.hscontestapi.model;

import com.valrinor.hsdesignapi.model.DesignBean;

import java.io.Serializable;
import java.util.List;

public class ContestBean implements Serializable {
    public String title;
    public String awardDescription;
    public String description;
    public String startTime;
    public String endTime;
    public List<String> images;
    public int status;
    public int designCount;
    
    public AwardInfo appTopInfo;
    public AwardInfo appCreativeInfo;
    public AwardInfo appPopularInfo;
    public AwardInfo webTopInfo;
    public AwardInfo webCreativeInfo;
    public AwardInfo webPopularInfo;

    public List<String> toolLimits;
    
    public int id;
    public boolean voting;
    public String fontColor;
    public String mainColor;

    public String contestShareUrl;

    /**
     * Pairs a winner title with its designs. A non-empty winDesigns list serializes only if
     * DesignBean does, since Java serialization writes each element.
     */
    public static class AwardInfo implements Serializable {
        public String winTitle;
        public List<DesignBean> winDesigns;
    }
}
