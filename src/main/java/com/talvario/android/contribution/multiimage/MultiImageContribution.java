/*
 * Drives a multi-image contribution: photos are picked, passed through an editor, merged into the
 * shared context model, and then the publish screen opens. A new draft starts the picker in cover
 * mode, while an existing model goes straight to publishing. Edited images get room ids shared by
 * room type, and their room types feed the model's scene tags. The picker and editor are kept in
 * fields so that destroy can close and release them.
 */
package com.talvario.android.contribution.multiimage;

import android.app.Activity;

import com.talvario.android.contribution.BaseContribution;
import com.talvario.android.contribution.IContribution;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.task.PickerTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultiImageContribution extends BaseContribution implements IContribution {

    private PickerTask pickerTask;
    private MultiImageEditTask editTask;
    /**
     * Persists across edits, so images of a room type added later reuse the same id. The map is
     * cleared by destroy.
     */
    private Map<String, String> roomIds; //room type -> generated room id

    /**
     * Adds photos to an existing draft without cover mode, so a failure does not end the
     * contribution.
     */
    public void pickImages(Activity activity) {
        startPicker(activity, false);
    }

    /**
     * When cover is true, the first picked image becomes the cover, and both a picker error and an
     * editor error destroy the whole contribution.
     */
    public void startPicker(final Activity activity, final boolean cover) {
        pickerTask = new PickerTask(activity, new PureTask.ITaskCallback<List<ContributionImage>>() {
            @Override
            public void onSuccess(List<ContributionImage> images) {
                if (cover) {
                    // In cover mode the picker must return at least one image, because get(0) is
                    // read without a check.
                    images.get(0).isCover = true;
                }
                boolean hasCover = false;
                List<ContributionImage> currentImages = context.model.images;
                if (null != currentImages) {
                    for (ContributionImage current : currentImages) {
                        if (current.isCover) {
                            hasCover = true;
                            break;
                        }
                    }
                }

                // Cropping is enabled when picking a cover or when no current image is a cover
                // yet. For example, adding photos to a draft that already has a cover gives
                // enableCrop false. The images are appended because replace is false.
                editImages(activity, 0, images, false, cover || !hasCover, cover);
                // The picker screens are closed only after editImages has returned, so the editor
                // launch is requested first.
                pickerTask.closeActivities();
            }

            @Override
            public void onError(String code, String error) {
                pickerTask.closeActivities();
                // In cover mode a failed first pick leaves nothing to publish, so the contribution
                // is destroyed.
                if (cover) {
                    destroy();
                }
            }
        });
        pickerTask.startPicker(context.activityDetail.materialLimit);
    }

    /**
     * Opens the editor on the images. On success it either replaces the model's image list
     * (replace true) or appends to it, then recomputes room ids and scene tags and opens the
     * publish screen. When publishing is true, an editor error destroys the contribution.
     */
    public void editImages(Activity activity, int currentCount, List<ContributionImage> images, boolean replace, boolean enableCrop, final boolean publishing) {
        editTask = new MultiImageEditTask(activity, new PureTask.ITaskCallback<List<ContributionImage>>() {
            @Override
            public void onSuccess(List<ContributionImage> images) {
                if (replace) {
                    // The edited list is taken as it is. If several images are flagged as cover,
                    // the last one sets liteAppCover and the model's size.
                    context.model.images = images;
                    for (ContributionImage image : images) {
                        if (image.isCover) {
                            context.model.liteAppCover = image;
                            context.model.height = image.height;
                            context.model.width = image.width;
                        }
                    }
                } else {
                    if (context.model.images == null) {
                        context.model.images = new ArrayList<>();
                    }
                    for (ContributionImage image : images) {
                        if (image.isCover) {
                            context.model.liteAppCover = image;
                            context.model.height = image.height;
                            context.model.width = image.width;
                            // A new cover clears the flag on every existing image, so after addAll
                            // only the appended images can be covers.
                            for (ContributionImage originImage : context.model.images) {
                                originImage.isCover = false;
                            }
                        }
                    }
                    context.model.images.addAll(images);
                }
                // Scene tags are rebuilt from scratch each time, so room types that no longer
                // appear drop out. The order follows each room type's first appearance among the
                // images.
                context.model.sceneTags = new ArrayList<>();
                for (ContributionImage image : context.model.images) {
                    if (image.attr != null) {
                        image.attr.put("room_area", 1);
                        if (roomIds == null) {
                            roomIds = new HashMap<>();
                        }
                        // Images that share a room_type share one id, kept across edits in
                        // roomIds. For example, two bedroom images get the same UUID and a later
                        // kitchen image gets a new one. A null room_type is a valid HashMap key,
                        // so such images also share one id, and null can enter sceneTags.
                        String roomType = image.attr.getString("room_type");
                        String uuid;
                        if (roomIds.get(roomType) == null) {
                            uuid = UUID.randomUUID().toString();
                        } else {
                            uuid = roomIds.get(roomType);
                        }
                        image.attr.put("room_id", uuid);
                        roomIds.put(roomType, uuid);
                        if (!context.model.sceneTags.contains(roomType)) {
                            context.model.sceneTags.add(roomType);
                        }
                    }
                }

                // Runs after the model is updated, so the publisher is bound with the new images
                // already in place.
                bindPublisher(activity);
            }

            @Override
            public void onError(String code, String error) {
                if (publishing) {
                    destroy();
                }
            }
        });
        editTask.setEnableCrop(enableCrop);
        editTask.setPublishing(publishing);
        // currentCount is passed as the image limit; startPicker passes 0.
        editTask.setImageLimit(currentCount);
        editTask.setImages(images);
        editTask.launchEditor(context);

    }

    /**
     * Gives the publisher singleton the shared context and this contribution, then opens the
     * publish screen.
     */
    private void bindPublisher(Activity activity){
        MultiImageContributionPublisher.getInstance().setContributionContext(context);
        MultiImageContributionPublisher.getInstance().setContribution(this);
        MultiImageContributionPublisher.getInstance().startPublishActivity(activity);
    }

    /**
     * Edits the current images again in replace mode with cropping on. An editor error here leaves
     * the draft alive.
     */
    public void editExistingImages(Activity activity, int currentCount) {
        editImages(activity, currentCount, context.model.images, true, true, false);
    }

    @Override
    protected void onStart(Activity activity) {
        // A missing model starts a fresh draft, whose first pick must supply the cover. An
        // existing model skips picking.
        if (context.model == null) {
            context.model = new ContributionModel();
            context.model.type = "TopicalSceneV4";
            startPicker(activity, true);
        } else {
            bindPublisher(activity);
        }
    }

    @Override
    public void destroy() {
        // Clearing roomIds means a later draft gets fresh room ids. Any open picker screens are
        // closed before the tasks are released.
        super.destroy();
        roomIds = null;
        if (pickerTask != null) {
            pickerTask.closeActivities();
        }
        pickerTask = null;
        editTask = null;
    }
}
