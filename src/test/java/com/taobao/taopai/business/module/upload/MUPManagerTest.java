/*
 * Writes 1024 zero bytes to a temporary .mp4 as the project's user media and builds an MUPManager
 * with only the merge step. The listener records start, complete and error as strings. The events
 * are checked right after start() returns, with no looper idling, so both callbacks must be
 * delivered within start(). The type name MEARGE is spelled as the enum declares it.
 */
package com.taobao.taopai.business.module.upload;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MUPManagerTest {

    @Test
    public void aTrivialVideoReportsTheMergeStartBeforeItsEnd() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The file holds only zero bytes, not a real video.
        Files.write(video.toPath(), new byte[1024]);
        Project project = new Project();
        project.setUserMedia(video.getPath());
        Context app = RuntimeEnvironment.getApplication();
        // The Builder is given merge() only, so MEARGE is the only step expected in the events.
        MUPManager manager = new MUPManager.Builder().merge().build(app);
        // Empty params and share info; the project carries the one media path.
        manager.setData(new TaopaiParams(), new ShareVideoInfo(), project);
        List<String> events = new ArrayList<>();
        manager.setSyncPublishListener(new MUPManager.SyncPublishListener() {
            public void onComplete(MUPManager.TYPE type, ShareVideoInfo videoInfo) { events.add("complete " + type); }
            public void onStart(MUPManager.TYPE type) { events.add("start " + type); }
            public void onProgress(MUPManager.TYPE type, int progress) { }
            public void onError() { events.add("error"); }
        });

        manager.start();

        // ArrayList.toString prints "[a, b]" in order, so a missing callback, a reversed order or
        // an error entry changes the string.
        assertEquals("[start MEARGE, complete MEARGE]", events.toString());
    }
}
