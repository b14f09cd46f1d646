/*
 * Runs MyDataRepository's overall-statistics fetch against a canned JSON answer written to a
 * temporary folder. It checks that the fields of the answer's data object arrive in the
 * OverallStatistics the fetch emits.
 */
package com.talvario.designermywork.data;

import static org.junit.Assert.assertEquals;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermywork.data.request.OverallStatisticsRequest;
import com.talvario.test.MainLooperWait;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDataRepositoryTest {

    /**
     * Gives each test a fresh folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // Clears the folder property so no later test reads answers from a folder that no longer
        // exists.
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void aServiceTypedWithItsDataGetsTheAnswerParsedIntoIt() throws Exception {
        File dir = answers.newFolder();
        Files.write(new File(dir, "mtop.valrinor.appportal.user.dashboard.designertotaldata_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"fav\":\"12\",\"detailPv\":\"30\"}}".getBytes(StandardCharsets.UTF_8));
        // Set only after the answer file is written, and it points at the folder that holds that
        // file.
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());

        TestObserver<OverallStatistics> observer =
                MyDataRepository.getInstance().fetchOverallStatistics(new OverallStatisticsRequest()).test();
        // The value arrives asynchronously, so the main looper runs until the observer has a value
        // or an error, with 5000 as the limit.
        MainLooperWait.idleUntil(5000, () -> observer.valueCount() + observer.errorCount() > 0);

        observer.assertNoErrors();
        // data.fav "12" and data.detailPv "30" come back unchanged as the strings that getFav and
        // getDetailPv return.
        assertEquals("12", observer.values().get(0).getFav());
        assertEquals("30", observer.values().get(0).getDetailPv());
    }
}
