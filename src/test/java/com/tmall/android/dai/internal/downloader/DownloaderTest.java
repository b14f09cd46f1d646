/*
 * Checks the downloader's early exits. A native-library config holding only a URL and a JavaScript
 * config with no URL are both refused with -1. A model whose file already exists at its path
 * returns 0. Each test sets the SDK context first.
 */
package com.tmall.android.dai.internal.downloader;

import static org.junit.Assert.assertEquals;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.model.DAIModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Test
    public void incompleteDownloadsAreRefusedAndAPresentModelIsNotFetchedAgain() throws Exception {
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        Downloader downloader = Downloader.getInstance();

        Config.SoLib soLib = new Config.SoLib();
        soLib.fileUrl = "http://host/so.zip";
        assertEquals(-1, downloader.downloadSoFile(soLib, "/tmp", "lib.so"));

        DAIModel model = new DAIModel();
        model.setName("m");
        model.setFileUrl("http://host/m.zip");
        model.setFileMd5("0");
        // createTempFile makes an empty file, so the model's path points at something present
        // before the download call.
        File file = File.createTempFile("model", ".bin");
        model.setFilePath(file.getPath());
        assertEquals(0, downloader.downloadModelFile(model, true));
    }

    @Test
    public void aJsFileWithoutAUrlIsRefused() {
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());

        assertEquals(-1, Downloader.getInstance().downloadJsFile(new Config.Js()));
    }
}
