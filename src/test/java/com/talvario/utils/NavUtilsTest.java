/*
 * Builds a view intent whose link query carries tab, from and a blank parameter named empty, adds
 * a from extra, and reads the values back through NavUtils after mergeExtrasAndData folds both
 * sources into one Bundle.
 */
package com.talvario.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Reading a page's parameters from the intent that opened it: extras and the link's query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavUtilsTest {

    @Test
    public void extraWinsOverQueryAndEmptyQueryFallsBack() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://m.talvario.com/index?tab=community&from=push&empty="));
        // from appears both in the query, as push, and in the extras, as splash; getParam returns
        // splash, so the extra takes precedence over the query.
        intent.putExtra("from", "splash");

        Bundle bundle = NavUtils.mergeExtrasAndData(intent);

        assertEquals("community", NavUtils.getParam(bundle, "tab"));
        assertEquals("splash", NavUtils.getParam(bundle, "from"));
        // empty= has a blank value, and getKeyValueCompatData returns the given default none in
        // that case.
        assertEquals("none", NavUtils.getKeyValueCompatData(bundle, "empty", "none"));
        // A key found in neither the extras nor the query gives null from getParam.
        assertNull(NavUtils.getParam(bundle, "missing"));
    }
}
