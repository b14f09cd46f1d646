package com.taobao.taopai.business.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.business.template.effectModel.TPBMediaSlice;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;

import java.util.ArrayList;

/**
 * Stand-in for the video editor's template track model (template.json): the main video slice with
 * its sub-slices, music and effects, and the tracks shown to the user. Resource paths are resolved
 * against the template's folder.
 */
public class TPBTemplateTrackModel {
    public TPBVideoSlice videoSlice;
    public Object effectModel;
    public ArrayList<Object> displayTrackList;

    public TPBTemplateTrackModel initWithJSON(JSONObject json) {
        if (json == null) {
            return this;
        }
        TPBTemplateTrackModel model = JSON.toJavaObject(json, TPBTemplateTrackModel.class);
        if (model.effectModel == null) {
            model.effectModel = model.videoSlice;
        }
        return model;
    }

    public void setupVideoData(TemplateLoader loader) {
        if (videoSlice == null) {
            return;
        }
        resolve(loader, videoSlice);
        resolve(loader, videoSlice.audioSlice);
        if (videoSlice.subSlices != null) {
            for (TPBVideoSlice slice : videoSlice.subSlices) {
                resolve(loader, slice);
            }
        }
    }

    private static void resolve(TemplateLoader loader, TPBMediaSlice slice) {
        if (slice != null && slice.resourcePath != null) {
            slice.resourcePath = loader.resolvePath(slice.resourcePath);
        }
    }
}
