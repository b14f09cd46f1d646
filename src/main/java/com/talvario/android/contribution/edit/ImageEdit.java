/*
 * Launches ImageEditActivity with a configured edit session. The Builder fills one
 * ImageEditOption, build wraps it, and start copies every option into intent extras. The image
 * models travel as one JSON string that ContributionPageContainer parses into editors, while the
 * limits are read back by EditLimitManager when the activity is created. The result listener skips
 * the option and goes straight onto the shared ContributionEventCenter.
 */
package com.talvario.android.contribution.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.crop.model.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class ImageEdit {

    private final ImageEditOption option;

    /**
     * These keys must match the readers on the other side: EditLimitManager.loadFromBundle for the
     * limits, and ContributionPageContainer for "image_edit_list" and
     * "image_edit_tools_config_file".
     */
    public void start(Context context) {
        Intent toEditIntent = new Intent(context, ImageEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("image_edit_aspectration_list", option.aspectRatios);
        bundle.putString("image_edit_list", JSON.toJSONString(option.models));
        bundle.putInt("image_edit_min_width", option.minWidth);
        bundle.putInt("image_edit_min_height", option.minHeight);
        bundle.putInt("image_edit_min_label", option.minLabel);
        bundle.putInt("image_edit_max_label", option.maxLabel);
        bundle.putInt("image_edit_current_index", option.currentIndex);
        bundle.putBoolean("image_edit_need_cover", option.needCover);
        bundle.putString("image_edit_activity_id", option.activityId);
        bundle.putBoolean("image_edit_pool_check", option.poolCheck);
        bundle.putString("image_edit_tools_config_file", option.toolsConfigFile);
        bundle.putString("image_edit_space_name",option.spaceName);
        toEditIntent.putExtras(bundle);
        context.startActivity(toEditIntent);
    }


    private ImageEdit(ImageEditOption option) {
        this.option = option;
    }

    public static class Builder {
        /**
         * build passes this same option object to the new ImageEdit, so setter calls made after
         * build still change what start sends.
         */
        ImageEditOption option;

        public Builder() {
            option = new ImageEditOption();
        }

        public ImageEdit build() {
            return new ImageEdit(option);
        }


        public Builder setToolsConfigFile(String toolsConfigFile){
            // When this is left null or empty, ContributionPageContainer uses its default tools
            // asset instead.
            option.toolsConfigFile = toolsConfigFile;
            return this;
        }

        /**
         * 设置编辑结果回调
         */
        public Builder addEditListener(ContributionEventCenter.EditEventListener listener) {
            // The listener is registered on the shared singleton at once rather than kept in the
            // option, so it is in place even if build or start is never called, and
            // ImageEditActivity reads it back on back press.
            ContributionEventCenter.getInstance().setEditEventListener(listener);
            return this;
        }

        public Builder setAspectRatios(ArrayList<AspectRatio> aspectRatios) {
            // Replaces the five default ratios from ImageEditOption as a whole; passing null sends
            // a null list, which EditLimitManager then stores.
            option.aspectRatios = aspectRatios;
            return this;
        }

        public Builder setImageEditModels(List<ImageEditModel> models) {
            option.models = models;
            return this;
        }

        public Builder setMinWidth(int minWidth) {
            option.minWidth = minWidth;
            return this;
        }

        public Builder setMinHeight(int minHeight) {
            option.minHeight = minHeight;
            return this;
        }

        public Builder setMinLabel(int minNum) {
            option.minLabel = minNum;
            return this;
        }

        public Builder setMaxLabel(int maxNum) {
            option.maxLabel = maxNum;
            return this;
        }

        public Builder setCurrentIndex(int currentIndex) {
            option.currentIndex = currentIndex;
            return this;
        }

        public Builder setNeedCover(boolean needCover) {
            option.needCover = needCover;
            return this;
        }

        public Builder setActivityId(String activityId) {
            option.activityId = activityId;
            return this;
        }

        public Builder setPoolCheck(boolean poolCheck) {
            option.poolCheck = poolCheck;
            return this;
        }

        public Builder setSpaceName(String spaceName){
            option.spaceName = spaceName;
            return this;
        }

    }

}
