/*
 * A template video slice that exposes its media fields through ParameterizedVideo. set() records
 * the user's chosen video, and the getters read fields inherited from TPBMediaSlice. It carries no
 * animations: both animation getters return shared empty arrays.
 */
package com.taobao.taopai.business.template.effectModel;

import com.taobao.taopai.business.project.AnimationParameterSet;
import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.business.template.ParameterizedVideo;

import java.util.ArrayList;

public class TPBVideoSlice extends TPBMediaSlice implements ParameterizedVideo {
    public TPBFilterEffect filterEffect;
    public TPBAudioSlice audioSlice;
    public ArrayList<TPBVideoSlice> subSlices;
    public ArrayList<TPBAudioSlice> audioSlices;
    public ArrayList<TPBVideoEffectModel> filterEffectList;
    public TPBTransitionEffect transitionEffect;
    /**
     * A default that stays until set() supplies the real duration.
     */
    public float duration = 5;

    /**
     * True once set() has stored a non-null path; the sample resource path is not considered.
     */
    public boolean isModified() {
        return filePath != null;
    }

    @Override
    public String getSamplePath() {
        return resourcePath;
    }

    @Override
    public String getPath() {
        return filePath;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    public String getThumbnailURL() {
        return coverUrl;
    }

    @Override
    public String getDescription() {
        return desc;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * The thumbnail goes into coverUrl, the same field that getThumbnailURL returns.
     */
    public void set(String filePath, int width, int height, float duration, String thumbnailURL) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
        this.duration = duration;
        coverUrl = thumbnailURL;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public AnimationTemplateModel[] getAnimationList() {
        return AnimationTemplateModel.EMPTY_ARRAY;
    }

    @Override
    public AnimationParameterSet[] getAnimationParameterSetList() {
        return AnimationParameterSet.EMPTY_ARRAY;
    }
}
