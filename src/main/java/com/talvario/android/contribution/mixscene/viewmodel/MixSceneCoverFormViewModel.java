/*
 * Holds the cover image and its summary for the mix-scene draft and exposes them as LiveData. The
 * image object is the model's coverImage: each setter edits it in place, republishes it and marks
 * the contribution modified.
 */
package com.talvario.android.contribution.mixscene.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.task.UploadImageTask;
import com.talvario.android.contribution.utils.StringUtils;

import java.util.Collections;

public class MixSceneCoverFormViewModel extends ViewModel {

    @NonNull
    private final MutableLiveData<ContributionImage> coverImage = new MutableLiveData<>();

    /**
     * Copies the picked image into the existing cover object rather than replacing it; null clears
     * every field. The url is reset in both cases, and the image is passed to UploadImageTask with
     * no callbacks before it is published.
     */
    public void updateImage(ContributionImage image) {
        ContributionImage temp = getOrCreateImage();
        if (image != null) {
            temp.url = null;
            temp.cropImage = image.cropImage;
            temp.originImage = image.originImage;
            temp.height = image.height;
            temp.width = image.width;
            temp.size = image.size;
        } else {
            temp.url = null;
            temp.cropImage = null;
            temp.originImage = null;
            temp.height = 0;
            temp.width = 0;
            temp.size = 0;
        }
        UploadImageTask.uploadImages(Collections.singletonList(temp), null, null);
        coverImage.setValue(temp);
        MixSceneContribution.getInstance().markModified();
    }

    public LiveData<ContributionImage> getImageLiveData() {
        return coverImage;
    }

    /**
     * Looks first at the LiveData value, then at the model's coverImage, and only then creates one
     * and stores it in the model. A new object is not published to the LiveData until a setter
     * calls setValue.
     */
    @NonNull
    public ContributionImage getOrCreateImage() {
        ContributionImage value = coverImage.getValue();
        if (value == null) {
            value = MixSceneContribution.getInstance().model.coverImage;
        }
        if (value == null) {
            value = new ContributionImage();
            MixSceneContribution.getInstance().model.coverImage = value;
        }
        return value;
    }

    /**
     * Publishes the model's cover image, creating an empty one first if it is missing, so
     * observers receive a non-null value.
     */
    public void loadImage() {
        MixSceneModel model = MixSceneContribution.getInstance().model;
        if (model.coverImage == null) {
            model.coverImage = new ContributionImage();
        }
        coverImage.setValue(model.coverImage);
    }

    /**
     * Only an actual change, compared with equalsSafe, republishes and marks the draft modified;
     * repeated calls with the same text do nothing.
     */
    public void setSummary(String summary) {
        ContributionImage image = getOrCreateImage();
        if (!StringUtils.equalsSafe(image.summary, summary)) {
            image.summary = summary;
            coverImage.setValue(image);
            MixSceneContribution.getInstance().markModified();
        }

    }
}
