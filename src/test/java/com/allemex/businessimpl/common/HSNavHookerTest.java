/*
 * Checks how HSNavHooker hands VIEW intents to handlers registered on HSNav. hook returns false
 * when a registered handler took the link, and true when navigation should go on. The first test
 * registers a path handler that receives the link's query parameters as a map. The second
 * registers a whole-link handler and shows that it runs only for a link on an accepted host.
 * Registrations are made through static calls, so each test uses a path that no other test
 * registers.
 */
package com.allemex.businessimpl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class HSNavHookerTest {

    @Test
    public void aRegisteredPathGetsTheLinksParametersAndStopsNavigation() {
        Map<String, String> received = new HashMap<>();
        HSNav.registerNav("/hookerTestDetail", params -> {
            received.putAll(params);
            return Unit.INSTANCE;
        });

        // The handler was registered by path alone, and the query id=42&tab=2 is expected to reach
        // it as the map entries id→42 and tab→2.
        boolean goOn = new HSNavHooker().hook(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://m.talvario.com/hookerTestDetail?id=42&tab=2")));

        assertFalse(goOn);
        assertEquals("42", received.get("id"));
        assertEquals("2", received.get("tab"));
        // An unregistered path on the same host finds no handler, so hook returns true and normal
        // navigation proceeds.
        assertTrue(new HSNavHooker().hook(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://m.talvario.com/notRegistered"))));
    }

    @Test
    public void aWholeLinkHandlerRunsOnlyForTheVendorsHosts() {
        AtomicReference<String> received = new AtomicReference<>();
        HSNav.registerNavUrl("/hookerTest/index.html", link -> {
            received.set(link);
            return Unit.INSTANCE;
        });

        // The registered path on a host outside the accepted set must not reach the handler: hook
        // returns true and received stays null.
        assertTrue(new HSNavHooker().hook(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://evil.example/hookerTest/index.html"))));
        assertNull(received.get());

        String link = "https://tool.appvendor.example/hookerTest/index.html?x=1";
        // On an accepted host the handler gets the entire link string, query included, not just
        // its path.
        assertFalse(new HSNavHooker().hook(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        assertEquals(link, received.get());
    }
}
