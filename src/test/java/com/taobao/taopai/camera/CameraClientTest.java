/*
 * Robolectric tests of CameraClient on the legacy camera API, with two shadow cameras: id 0 faces
 * back at orientation 90, and id 1 faces front at orientation 270. The client gets a main-looper
 * handler and a callback that records its events in order. The tests idle the main looper after
 * each call so posted work runs before they check. They cover which events appear and in what
 * order, when the preview is mirrored, the sensor orientation, that reopening a lens keeps the
 * same display matrix, and that nothing opens before a lens is chosen or after stop.
 */
package com.taobao.taopai.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraClientTest {

    /**
     * Events in callback order; the tests compare its toString, for example "[open, configure]".
     */
    private final List<String> events = new ArrayList<>();

    private final CameraImpl.Callback callback = new CameraImpl.Callback() {
        @Override
        public void onOpen(CameraImpl camera) {
            events.add("open");
        }

        @Override
        public void onPreviewStart(CameraImpl camera) {
            events.add("preview");
        }

        @Override
        public void onConfigure(CameraImpl camera) {
            events.add("configure");
        }

        @Override
        public void onStop(CameraImpl camera) {
            events.add("stop");
        }

        // Recorded too, so an error would show up in the sequence comparisons instead of passing
        // unnoticed.
        @Override
        public void onError(CameraImpl camera, int errorCode, Exception exception) {
            events.add("error");
        }
    };

    @Before
    public void addCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registered before every test, so each test sees the same two cameras.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    private CameraClient newCamera1Client() {
        // The client reports on the main looper, which is why each test idles it before checking
        // events.
        return new CameraClient(RuntimeEnvironment.getApplication(), callback,
                new Handler(Looper.getMainLooper()), true);
    }

    @Test
    public void theRecorderCameraOpensTheFrontLensAndConfiguresItsPreview() throws Exception {
        CameraClient client = newCamera1Client();
        client.start();
        // Facing 0 selects the front camera: the checks below expect mirrored preview data and
        // orientation 270, which only camera id 1 has.
        client.setFacing(0);
        shadowOf(Looper.getMainLooper()).idle();

        // Only open and configure are expected; a "preview" or "error" entry would fail the
        // comparison.
        assertEquals("[open, configure]", events.toString());
        assertEquals(0, client.getFacing());
        assertTrue(client.isPreviewDataMirrored());
        assertEquals(270, client.getSensorOrientation());
    }

    @Test
    public void switchingLensesClosesTheOpenCameraBeforeOpeningTheOther() throws Exception {
        CameraClient client = newCamera1Client();
        client.start();
        client.setFacing(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the next check sees only the events caused by switching lenses.
        events.clear();

        client.setFacing(1);
        shadowOf(Looper.getMainLooper()).idle();

        // stop comes before open, so the front camera is closed before the back one is opened.
        assertEquals("[stop, open, configure]", events.toString());
        assertEquals(1, client.getFacing());
        // The back lens's preview data is not mirrored.
        assertFalse(client.isPreviewDataMirrored());
    }

    @Test
    public void aLensOpenedAgainHasTheSameDisplayMatrix() throws Exception {
        CameraClient client = newCamera1Client();
        client.start();
        client.setFacing(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Captured while the front lens is open, for comparison after it is opened again.
        float[] front = client.getPreviewDisplayMatrix();

        client.setFacing(1);
        shadowOf(Looper.getMainLooper()).idle();
        client.setFacing(0);
        shadowOf(Looper.getMainLooper()).idle();

        // A delta of 0 requires every element of the matrix to match exactly.
        assertArrayEquals(front, client.getPreviewDisplayMatrix(), 0f);
    }

    @Test
    public void nothingOpensBeforeALensIsChosenOrAfterStop() throws Exception {
        CameraClient client = newCamera1Client();
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        // start alone opens nothing; a lens must be chosen first.
        assertTrue(events.isEmpty());

        client.stop();
        // After stop, choosing a lens must not open the camera, so the list stays empty.
        client.setFacing(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }
}
