/*
 * Lets the user pick images for one group, sends them through the mixed-scene editor and appends
 * the edited result to that group. pick opens a PickerTask limited by the shared contribution
 * context's material limit. On success the picker screens are closed, each image is tagged with
 * the group and a MixSceneEditTask is launched on them. Errors from either step, including editor
 * cancel or delete-all, go to the caller's callback and leave the group unchanged.
 */
package com.talvario.android.contribution.mixscene.task;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel.Group;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.task.PickerTask;

import java.util.List;
import java.util.UUID;

public class MixSceneAddImageTask extends PureTask<Group, Group> {

    private PickerTask picker;
    private MixSceneEditTask editTask;

    public MixSceneAddImageTask(Activity activity, ITaskCallback<Group> callback) {
        super(activity, callback);
    }

    /**
     * Replaces any existing attr; groupId and groupName let fromContribution regroup the image
     * after saving, and the random sceneId is what toContribution lists in the group's children.
     */
    private void tagImage(Group group, ContributionImage image) {
        image.attr = new JSONObject();
        image.attr.put("groupId", group.id);
        image.attr.put("groupName", group.name);
        image.attr.put("sceneId", UUID.randomUUID().toString());
    }

    public void pick(Group group) {
        picker = new PickerTask(activity, new ITaskCallback<List<ContributionImage>>() {

            @Override
            public void onSuccess(List<ContributionImage> images) {
                picker.closeActivities();

                for (ContributionImage image : images) {
                    tagImage(group, image);
                }

                editTask = new MixSceneEditTask(activity, new ITaskCallback<List<ContributionImage>>() {
                    @Override
                    public void onSuccess(List<ContributionImage> editedImages) {
                        // Only the edited images are added, and only after the editor finishes;
                        // the returned group is the same object that was passed in.
                        group.images.addAll(editedImages);
                        callback.onSuccess(group);
                    }

                    @Override
                    public void onError(String code, String message) {
                        callback.onError(code, message);
                    }
                });
                editTask.setImages(images);
                editTask.launchEditor(group);
            }

            @Override
            public void onError(String code, String message) {
                picker.closeActivities();
                callback.onError(code, message);
            }
        });

        picker.startPicker(MixSceneContribution.getInstance().context.activityDetail.materialLimit);
    }
}
