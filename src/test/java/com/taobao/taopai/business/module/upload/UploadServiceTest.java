/*
 * Robolectric tests that start UploadService through its intent action with a video file and a
 * cover file, then read the local broadcast it sends back. Each test calls start, which registers
 * the shared receiver for both outcome actions and checks that the manifest resolves the action to
 * UploadService. It then creates and starts the service, waits on the main looper for a broadcast,
 * destroys the service and returns the first intent received. Whether the upload-directory system
 * property is set decides which outcome each test expects. tearDown clears that property and
 * unregisters the receiver, so the next test starts with neither.
 */
package com.taobao.taopai.business.module.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.brinoro.export.UploaderGlobal;
import com.talvario.test.MainLooperWait;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The upload service, started by its action, uploads the video and cover and tells the app, with the video's id, by local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    /**
     * Intent action the manifest must map to UploadService; start asserts this resolution before
     * it builds the service.
     */
    private static final String ACTION = "com.taobao.taopai.service.upload.video";
    /**
     * Broadcasts in arrival order; start returns only the first, so a later second broadcast is
     * never checked.
     */
    private final List<Intent> received = new ArrayList<>();
    /**
     * A single receiver instance, so tearDown can unregister exactly what start registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    };

    @After
    public void tearDown() {
        // Cleared because the error test relies on the property being absent, and JUnit does not
        // fix the order in which tests run.
        System.clearProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    /**
     * Writes 2048 zero bytes so the file exists and is non-empty, and returns it for use as an
     * upload source.
     */
    private static File file(File dir, String name) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f;
    }

    private Intent start(File video, File cover) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Listening for both the complete and the error action lets either outcome end the wait.
        IntentFilter filter = new IntentFilter("action_upload_complete");
        filter.addAction("action_upload_error");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName())
                .putExtra("filePath", video.getPath()).putExtra("bizcode", "ihome_video")
                .putExtra("coverImage", cover.getPath());
        // The manifest registers the service for its action.
        assertEquals(UploadService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // startCommand passes flags 0 and start id 1, as the system would for a first start.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        // The result arrives asynchronously, so this polls the main looper for up to 5000 ms until
        // a broadcast is recorded.
        MainLooperWait.idleUntil(5000, () -> !received.isEmpty());
        service.destroy();
        // If the wait timed out, the test fails here with an assertion rather than with an index
        // error on the next line.
        assertTrue(!received.isEmpty());
        return received.get(0);
    }

    @Test
    public void theVideoAndCoverUploadAndTheResultCarriesTheCoverUrl() throws Exception {
        File dir = Files.createTempDirectory("upload").toFile();
        // Points uploads at a "server" folder inside the temp directory; the test later finds the
        // uploaded cover as a file there.
        System.setProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY, new File(dir, "server").getPath());
        Intent done = start(file(dir, "v.mp4"), file(dir, "c.jpg"));
        assertEquals("action_upload_complete", done.getAction());
        // The result extra is JSON, parsed into ShareVideoInfo to read coverUrl and fileId.
        ShareVideoInfo info = JSON.parseObject(done.getStringExtra("param_upload_result"), ShareVideoInfo.class);
        assertNotNull(info.coverUrl);
        // The uploaded name keeps the original name after an underscore; for example, "c.jpg" must
        // end the URL as "_c.jpg".
        assertTrue(info.coverUrl, info.coverUrl.endsWith("_c.jpg"));
        // new File(URI) accepts only a file: URI, so this also checks that coverUrl is a local
        // file URL, and that the copy exists.
        assertTrue(new File(java.net.URI.create(info.coverUrl)).isFile());
        // The video's media id names the copy that the upload made.
        assertTrue(info.fileId, info.fileId.endsWith("_v.mp4"));
    }

    @Test
    public void withNoUploadServiceTheAppHearsAnError() throws Exception {
        // No upload directory is set here, which is the case the test expects to end in an error
        // broadcast.
        File dir = Files.createTempDirectory("upload").toFile();
        Intent failed = start(file(dir, "v.mp4"), file(dir, "c.jpg"));
        assertEquals("action_upload_error", failed.getAction());
        assertNotNull(failed.getStringExtra("param_upload_error_msg"));
    }
}
