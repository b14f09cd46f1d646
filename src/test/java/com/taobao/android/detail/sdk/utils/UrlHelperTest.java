/*
 * Checks how appendParams adds a parameter map to a detail URL. Each entry becomes its own query
 * parameter next to any existing ones, and the whole map is also sent as JSON in exParams. A map
 * holding a 600-character value adds neither exParams nor an id.
 */
package com.taobao.android.detail.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {

    @Test
    public void theItemIdAndAllParamsGoIntoTheDetailUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "42");

        // The existing spm parameter must survive the append.
        Uri uri = Uri.parse(UrlHelper.appendParams("https://example.invalid/item.htm?spm=a", params));

        assertEquals("a", uri.getQueryParameter("spm"));
        assertEquals("42", uri.getQueryParameter("id"));
        // With one entry, the JSON form is exactly {"id":"42"}.
        assertEquals("{\"id\":\"42\"}", uri.getQueryParameter("exParams"));
    }

    @Test
    public void paramsOf512CharactersOrMoreAreNotSentAsExParams() {
        Map<String, String> params = new HashMap<>();
        // new char[600] is filled with the zero char; replacing it gives a 600-character string of
        // x.
        params.put("big", new String(new char[600]).replace('\0', 'x'));

        Uri uri = Uri.parse(UrlHelper.appendParams("https://example.invalid/item.htm", params));

        assertNull(uri.getQueryParameter("exParams"));
        // The map has no id key, so no id parameter is expected.
        assertNull(uri.getQueryParameter("id"));
    }
}
