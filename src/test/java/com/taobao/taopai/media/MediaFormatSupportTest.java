/*
 * Builds an AVC format with a coded size of 368x656 and crop keys that mark the visible area, then
 * expects the display size to come from the crop rather than the coded size.
 */
package com.taobao.taopai.media;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The display size of a video format is its crop rectangle, not the codec's padded size. */
@RunWith(RobolectricTestRunner.class)
public class MediaFormatSupportTest {

    @Test
    public void aCropFromTheTopLeftCornerGivesTheDisplaySize() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 368, 656);
        format.setInteger(MediaFormatSupport.KEY_CROP_LEFT, 0);
        format.setInteger(MediaFormatSupport.KEY_CROP_TOP, 0);
        // With left and top at 0, a right of 360 and a bottom of 640 give the expected width 360
        // and height 640.
        format.setInteger(MediaFormatSupport.KEY_CROP_RIGHT, 360);
        format.setInteger(MediaFormatSupport.KEY_CROP_BOTTOM, 640);

        assertEquals(360, MediaFormatSupport.getDisplayWidth(format));
        assertEquals(640, MediaFormatSupport.getDisplayHeight(format));
    }
}
