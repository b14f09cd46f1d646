/*
 * Checks the label repository's fallback. The cache is seeded with one label group, a request is
 * made with no answer available, and the repository's flow must still hold labels afterwards. The
 * repository is a shared instance, so its flow keeps its value across tests in one process.
 */
package com.valrinor.hstoolv2.publish.repo;

import static org.junit.Assert.assertFalse;

import com.talvario.appinfo.AppGlobals;
import com.talvario.cache.CacheManager;
import com.valrinor.hstoolv2.publish.model.LabelResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The publish screens' room and style labels: the cached ones show first and stay when the network fails. */
@RunWith(RobolectricTestRunner.class)
public class PublishLabelRepoTest {

    @Test
    public void aFailedRequestKeepsTheCachedLabels() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // With no answers folder set, the label request gets no answer and fails.
        System.clearProperty("mtopsdk.answers.dir");
        // Seeds the cache with one label group holding one label, stored under the key that the
        // repository's cache is expected to use.
        CacheManager.getDBCache().setCache("__CACHE_KEY_PUBLISH_LABEL", new ArrayList<>(Collections.singletonList(
                new LabelResponseBean("designStyler", Collections.singletonList(new LabelResponseBean.LabelBean("1", "Loft"))))));
        PublishLabelRepo repo = PublishLabelRepo.Companion.getINSTANCE();
        // Calls runBlocking from Java: the lambda hands its continuation to the suspend
        // requestLabels and blocks until the call ends.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.requestLabels(cont));
        // After the failed request the flow must still hold the cached labels, not an empty list.
        assertFalse(repo.getFlow().getValue().isEmpty());
    }
}
