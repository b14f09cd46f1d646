/*
 * Registers one style namespace with VisualHub and checks how style lookups by mapping id resolve.
 * An expression mapping resolves to the referenced style attribute and a literal mapping comes
 * back as it is. An expression that points at a missing style, an unknown id, or an unknown
 * namespace gives null.
 */
package com.taobao.android.community.visualhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VisualHubTest {

    /**
     * In the home namespace, group card has a title style with colour and size. The mappings hold
     * one valid expression, one that names a style called none that does not exist, and one
     * literal colour.
     */
    private static final String HOME = "{\"namespace\":\"home\",\"groups\":{\"card\":{\"gid\":\"card\","
            + "\"styles\":{\"title\":{\"sid\":\"title\",\"attributes\":{\"color\":\"#FF0000\",\"size\":\"14\"}}},"
            + "\"mappings\":{\"titleColor\":\"${home.card.title.color}\",\"badColor\":\"${home.card.none.color}\","
            + "\"plain\":\"#00FF00\"}}}}";

    @Test
    public void mappedExpressionsResolveAgainstTheRegisteredStyles() {
        VisualHub hub = VisualHub.getInstance();
        // Passes an empty list as the second argument.
        hub.initStyle(HOME, Collections.<String>emptyList());

        assertEquals("#FF0000", hub.findStyleJsonById("home", "titleColor"));
        assertEquals("#00FF00", hub.findStyleJsonById("home", "plain"));
        // The expression names a missing style, so it yields null rather than the raw expression
        // text.
        assertNull(hub.findStyleJsonById("home", "badColor"));
        assertNull(hub.findStyleJsonById("home", "unknown"));
        assertNull(hub.findStyleJsonById("other", "titleColor"));
    }
}
