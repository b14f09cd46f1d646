/*
 * Drives the scan screen under Robolectric with native graphics: its route, camera permission
 * handling, torch, album pick and scan frame mapping. Tests that need the camera grant permissions
 * through the application shadow first. The denied and granted prompt answers are fed into
 * onRequestPermissionsResult with request code 1. The album test writes a QR picture to the cache
 * and polls on the test thread until a registered result processor sees its text. The last test
 * checks how the top view maps its scan frame into preview coordinates.
 */
package com.allemex.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.allemex.businessimpl.common.utils.QRCodeUtils;
import com.allemex.scancode.widget.ma.ToolScanTopView;
import com.taobao.designerscancode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScancodeActivityTest {

    /**
     * Grants camera and external storage reads to the application; tests that skip this run
     * without the camera.
     */
    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void theScanRouteOpensTheScreenWithTheCameraOn() {
        grantCameraAndStorage();
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("talvario://m.talvario.com/scanCode"));
        // The scan route must resolve to this activity through its intent filter; get(0) takes the
        // first match.
        assertEquals(ScancodeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(route, 0).get(0).activityInfo.name);

        ScancodeActivity activity = Robolectric.buildActivity(ScancodeActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ToolScanTopView topView = activity.findViewById(R.id.top_view_v2);
        assertEquals(View.VISIBLE, topView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textureView).getVisibility());
        // The torch only answers while the camera is open.
        topView.getTorchButton().performClick();
        assertTrue(activity.isTorchOn());
        assertTrue(topView.getTorchButton().isSelected());
    }

    @Test
    public void aDeniedCameraShowsADialogThatClosesTheScreen() {
        // No permission is granted here, so the denial below matches the application's state.
        ScancodeActivity activity = Robolectric.buildActivity(ScancodeActivity.class).setup().get();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertFalse(activity.isTorchOn());
        // The dialog's positive button must finish the screen, which the looper idle lets
        // complete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCameraGrantedAtThePromptComesBackAfterAPause() {
        ActivityController<ScancodeActivity> controller = Robolectric.buildActivity(ScancodeActivity.class).setup();
        ScancodeActivity activity = controller.get();
        // Granted before the result arrives, so later permission checks agree with the prompt's
        // answer.
        grantCameraAndStorage();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After a pause and resume, the torch answering below shows the camera came back.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        ToolScanTopView topView = activity.findViewById(R.id.top_view_v2);
        topView.getTorchButton().performClick();
        assertTrue(activity.isTorchOn());
    }

    @Test
    public void aPickedPictureWithAQrCodeReachesTheResultProcessors() throws Exception {
        grantCameraAndStorage();
        // The nanoTime suffix makes the link unique, so this processor matches only the code
        // written in this test, even with other processors on the shared center.
        final String link = "https://m.talvario.com/scan-test/" + System.nanoTime();
        final AtomicReference<String> handled = new AtomicReference<>();
        // Returns true only for this link, marking it handled; any other text returns false and is
        // left to other processors.
        ScanResultProcessorCenter.getInstance().addProcessor((activity, result) -> {
            if (link.equals(result.text)) {
                handled.set(result.text);
                return true;
            }
            return false;
        });
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        // A 300x300 QR code of the link, written as PNG, where the quality value of 100 has no
        // effect.
        Bitmap code = QRCodeUtils.qrCodeBitmap(link, 300, 300);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityController<ScancodeActivity> controller = Robolectric.buildActivity(ScancodeActivity.class).setup();
        ScancodeActivity activity = controller.get();
        ToolScanTopView topView = activity.findViewById(R.id.top_view_v2);
        topView.getAlbumButton().performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The album button must start a content pick for a result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the picture's file URI as the picked item, which starts the decode.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The decode finishes off the test thread, so this polls up to 100 times every 50 ms,
        // about 5 s, before the assertion.
        for (int i = 0; i < 100 && handled.get() == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(link, handled.get());
    }

    @Test
    public void theScanFrameIsTurnedIntoTheSensorsCoordinates() {
        // Measured and laid out at 720x1280 on its own, with no activity, so getScanRegion
        // reflects that size.
        ToolScanTopView topView = new ToolScanTopView(RuntimeEnvironment.getApplication());
        topView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        topView.layout(0, 0, 720, 1280);
        Rect frame = topView.getScanRegion();

        // A 1280x720 preview turned 90 degrees fills the 720x1280 view one to one.
        Rect sensor = topView.getScanRect(1280, 720, 720, 1280, 0, 90);
        // With the 90 degree turn a view frame (100, 200, 620, 720) becomes (200, 720 - 620, 720,
        // 720 - 100) = (200, 100, 720, 620): view top and bottom become sensor left and right, and
        // 720 minus view right and left become sensor top and bottom.
        assertEquals(new Rect(frame.top, 720 - frame.right, frame.bottom, 720 - frame.left), sensor);
        // A zero-size preview gives no scan rect.
        assertNull(topView.getScanRect(0, 0, 720, 1280, 0, 90));
    }
}
