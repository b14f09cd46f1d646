/*
 * Runs uploads through TalvarioUploadManager with the upload service pointed at a temporary folder
 * through the UploaderGlobal.UPLOAD_DIR_PROPERTY system property. setUp registers the application
 * and runs InitAUS.init before each test, and tearDown clears the property. The upload helper
 * records every status the listener reports in seen and keeps the latest in last. The tests check
 * a completed copy into a folder named for the business code, an error when the property is unset,
 * and an early refusal when the business code is null.
 */
package com.talvario.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brinoro.export.UploaderGlobal;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitAUS;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalvarioUploadManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new instance for each test, so these start empty every time; the listener
     * fills them while the main looper is idled.
     */
    private final List<UploadStatus.Status> seen = new ArrayList<>();
    private UploadStatus last;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Runs with an empty option map; upload below reaches the uploader through
        // TalvarioUploadManager.getInstance after this.
        new InitAUS().init(RuntimeEnvironment.getApplication(), new HashMap<>());
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's service folder from reaching the next; the
        // no-service test relies on the property being absent.
        System.clearProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY);
    }

    private void upload(UploadRequest request) throws InterruptedException {
        TalvarioUploadManager.getInstance().startUpload(request, status -> {
            seen.add(status.getStatus());
            last = status;
        });
        // The uploader works on its own thread and answers through the main thread.
        for (int i = 0; i < 200 && (last == null || !last.isFinished()); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the posted listener calls on the test thread, so seen
            // and last are written on the same thread that reads them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFileGoesToTheUploadServiceAndTheListenerSeesItComplete() throws Exception {
        File service = tmp.newFolder("service");
        System.setProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY, service.getPath());
        File photo = tmp.newFile("photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));

        // With the business code avatar, the copy is expected inside service/avatar, as the
        // parent-folder check below shows.
        upload(new UploadRequest.Builder().setBizCode("avatar").setFilePath(photo.getPath()).build());

        assertEquals(UploadStatus.Status.Complete, last.getStatus());
        assertTrue(seen.contains(UploadStatus.Status.Uploading));
        // The result's file URL is a URI that java.io.File accepts, so it is a file URI into the
        // service folder.
        File uploaded = new File(URI.create(last.getResult().getFileUrl()));
        assertEquals(new File(service, "avatar"), uploaded.getParentFile());
        assertEquals("jpeg bytes", new String(Files.readAllBytes(uploaded.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutAnUploadServiceTheUploadEndsInAnError() throws Exception {
        File photo = tmp.newFile("photo.jpg");

        // No property is set here, and tearDown cleared any earlier one.
        upload(new UploadRequest.Builder().setBizCode("avatar").setFilePath(photo.getPath()).build());

        assertEquals(UploadStatus.Status.Error, last.getStatus());
        // The error carries ERROR_NO_SERVICE as its code and comes with no result.
        assertEquals(UploaderGlobal.ERROR_NO_SERVICE, last.getException().getCode());
        assertNull(last.getResult());
    }

    @Test
    public void aRequestWithoutBusinessCodeIsRefusedBeforeTheUploader() throws Exception {
        File service = tmp.newFolder("service");
        System.setProperty(UploaderGlobal.UPLOAD_DIR_PROPERTY, service.getPath());
        File photo = tmp.newFile("photo.jpg");

        // A null business code ends in an error whose info is start upload fail, and nothing
        // reaches the service folder, which stays empty.
        upload(new UploadRequest.Builder().setBizCode(null).setFilePath(photo.getPath()).build());

        assertEquals(UploadStatus.Status.Error, last.getStatus());
        assertEquals("start upload fail", last.getException().getInfo());
        assertEquals(0, service.list().length);
    }
}
