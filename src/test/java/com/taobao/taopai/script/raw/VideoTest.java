/*
 * Checks that the clipped flag survives both clone and a Parcel round trip.
 */
package com.taobao.taopai.script.raw;

import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void aClippedVideoStaysClippedWhenCopiedOrParcelled() {
        Video video = new Video();
        video.clipped = true;

        assertTrue(((Video) video.clone()).clipped);

        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was just written.
        parcel.setDataPosition(0);
        assertTrue(Video.CREATOR.createFromParcel(parcel).clipped);
        parcel.recycle();
    }
}
