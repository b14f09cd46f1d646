/*
 * Checks LtTimeUtils.getServerTime against a canned timestamp answer written to a temporary
 * folder, and checks that BeanFactory refuses an interface it cannot map. The timestamp test needs
 * two reads with the main looper drained between them: the first read starts the request, and the
 * second must then return a value no earlier than SERVER_T and less than 60 000 ms after it.
 */
package com.taobao.homeai.foundation.servertime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taobao.homeai.beanfactory.BeanFactory;
import com.taobao.homeai.foundation.utils.LtTimeUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    /**
     * The canned gateway time in milliseconds; the assertion leaves 60 000 ms of slack for time
     * that passes after the answer is taken.
     */
    private static final long SERVER_T = 1700000000000L;

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // System properties are global to the JVM, so this one is cleared to keep later tests from
        // reading this test's folder.
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theServerTimeFollowsTheGatewayTimestampOnceItAnswers() throws Exception {
        File dir = answers.newFolder();
        // The body returns the timestamp as a string under data.t, built from SERVER_T.
        Files.write(new File(dir, "mtop.common.getTimestamp_*.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":\"" + SERVER_T + "\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", dir.getPath());
        BeanFactory.setClassloader(getClass().getClassLoader());

        // The first read gives the device's estimate and starts the pull.
        LtTimeUtils.getServerTime();
        shadowOf(Looper.getMainLooper()).idle();

        long now = LtTimeUtils.getServerTime();
        assertTrue(String.valueOf(now), now >= SERVER_T && now < SERVER_T + 60_000);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aBeanInterfaceWithoutItsImplementationNameIsRefused() {
        BeanFactory.setClassloader(getClass().getClassLoader());
        // Runnable has no implementation mapped for it, so getBean is expected to throw
        // IllegalArgumentException.
        BeanFactory.getBean(Runnable.class);
    }
}
