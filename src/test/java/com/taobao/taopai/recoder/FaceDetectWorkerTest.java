/*
 * Checks FaceDetectWorker.toResourceView, which turns face reports into a ResourceView. Missing
 * reports give the shared EMPTY view, and each report gives one record.
 */
package com.taobao.taopai.recoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import com.taobao.android.alinnkit.entity.FaceDetectionReport;
import com.taobao.taopai.stage.content.ResourceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectWorkerTest {

    @Test
    public void noFacesGiveTheEmptyView() {
        // Null and zero-length input must both return the very same EMPTY instance.
        assertSame(ResourceView.EMPTY, FaceDetectWorker.toResourceView(null, 90));
        assertSame(ResourceView.EMPTY, FaceDetectWorker.toResourceView(new FaceDetectionReport[0], 90));
    }

    @Test
    public void eachDetectedFaceBecomesARecordWithItsPitchTurnedByHalfACircle() {
        FaceDetectionReport face = new FaceDetectionReport();
        face.faceID = 3;
        face.score = 0.9f;
        face.rect = new Rect(10, 20, 110, 140);
        face.keyPoints = new float[]{12f, 34f};

        // The same report passed twice yields two records, so duplicates are not merged.
        ResourceView view = FaceDetectWorker.toResourceView(new FaceDetectionReport[]{face, face}, 0);

        assertEquals(2, view.getCount());
        // Record 1, the second copy, must read back the 0.9 score set on the face exactly, with
        // zero tolerance.
        assertEquals(0.9f, view.readf(view.findAccessor(259), 1, 0), 0f);
        // A level head (pitch 0) is turned half a circle: pi as a float lies just past pi, so it wraps to -pi.
        assertEquals(-(float) Math.PI, view.readf(view.findAccessor(258), 0, 0), 1e-6f);
    }
}
