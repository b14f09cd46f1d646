/*
 * Checks which contribution images UploadImageTask sends for upload, through its static methods.
 * collectLocalImagePaths is fed a mix of images and must return the matching crop paths.
 * uploadImages must call its success callback straight away when no image qualifies.
 */
package com.talvario.android.contribution.task;

import static org.junit.Assert.assertEquals;

import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.gallery.base.ImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Only local crops that have no server address yet are sent for upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadImageTaskTest {

    /**
     * Builds a ContributionImage with a new crop ImageModel at cropPath and the given server url;
     * a null url stands for an image not uploaded yet.
     */
    private static ContributionImage image(String cropPath, String url) {
        ContributionImage image = new ContributionImage();
        image.cropImage = new ImageModel();
        image.cropImage.path = cropPath;
        image.url = url;
        return image;
    }

    @Test
    public void collectsLocalCropsAndSkipsNetworkAndUploadedOnes() {
        // Only the first image is kept: the second's crop path is an http address, and the third
        // already has a server url.
        assertEquals(Collections.singletonList("/sdcard/crop1.jpg"), UploadImageTask.collectLocalImagePaths(Arrays.asList(
                image("/sdcard/crop1.jpg", null),
                image("https://img.example/a.jpg", null),
                image("/sdcard/crop2.jpg", "https://img.example/b.jpg"))));
    }

    @Test
    public void nothingToUploadReportsSuccessAtOnce() {
        // A one-slot array lets the lambda record the call, since a captured local variable must
        // stay effectively final.
        final boolean[] done = new boolean[1];
        // The single image has an http crop path, so nothing qualifies; the assertion follows with
        // no looper idling, so the callback must run before uploadImages returns.
        UploadImageTask.uploadImages(Collections.singletonList(image("http://img.example/c.jpg", null)),
                () -> done[0] = true, null);
        assertEquals(true, done[0]);
    }
}
