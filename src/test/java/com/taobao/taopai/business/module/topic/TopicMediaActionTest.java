/*
 * Writes a canned answer for the goods-detail API into a temporary folder and points the
 * "mtopsdk.answers.dir" system property at it. It then requests the details for one id. The
 * callback appends each model to a list, and the main looper is idled until one arrives. tearDown
 * clears the property so later tests do not read this folder.
 */
package com.taobao.taopai.business.module.topic;

import static org.junit.Assert.assertEquals;

import com.talvario.test.MainLooperWait;
import com.taobao.taopai.business.request.topic.GoodsDetailModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicMediaActionTest {

    /**
     * The TemporaryFolder rule deletes its folders after each test.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theGoodsDetailAnswerReachesTheGoodsCallback() throws Exception {
        File dir = answers.newFolder();
        // The answer file is named by API name, underscore and version, with a .json suffix, as
        // the answer files in the other tests are. Its data is an empty object.
        Files.write(new File(dir, "taopai.goods.detail_1.0.json").toPath(), "{\"data\":{}}".getBytes());
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        List<GoodsDetailModel> details = new ArrayList<>();
        TopicMediaAction action = new TopicMediaAction(RuntimeEnvironment.getApplication(), null);
        action.setGoodsDtailsCallback(details::add);

        action.requestGoodsDetail("1001");
        MainLooperWait.idleUntil(5000, () -> !details.isEmpty());
        // destory runs after the answer arrived, and the size is checked as exactly 1, so the
        // callback fired once by then.
        action.destory();

        assertEquals(1, details.size());
    }
}
