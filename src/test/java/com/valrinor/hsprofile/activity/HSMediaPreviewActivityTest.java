package com.valrinor.hsprofile.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talvario.test.ScreenLinks;
import com.valrinor.hsdesigncore.bean.PureMediaData;
import com.valrinor.hsdesigncore.bean.PureMediaImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** A video of a design's album opens in the media preview, in its player and not as an image. */
@RunWith(RobolectricTestRunner.class)
public class HSMediaPreviewActivityTest {

    @Test
    public void aVideoOfTheAlbumOpensInItsPlayer() {
        // the intent that the album (ChooseUploadMediaListFragment) builds for a tapped video
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HSMediaPreviewActivity.class)
                .putExtra("MEDIA_LIST_STRING", new PureMediaData(0, Collections.singletonList(
                        new PureMediaImageData(2, "https://video.example/a.mp4", "4:3"))))
                .putExtra("designId", "d1");
        ActivityController<HSMediaPreviewActivity> screen = ScreenLinks.open(HSMediaPreviewActivity.class, intent);
        try {
            assertEquals(View.VISIBLE, screen.get().findViewById(com.valrinor.hsprofile.R.id.videoView).getVisibility());
            assertEquals(View.INVISIBLE, screen.get().findViewById(com.valrinor.hsprofile.R.id.ffImage).getVisibility());
        } finally {
            ScreenLinks.close(screen);
        }
    }
}
