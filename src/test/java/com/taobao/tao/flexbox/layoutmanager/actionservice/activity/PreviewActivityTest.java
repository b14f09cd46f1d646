/*
 * Checks that the preview activity stays open when launched by a view link with actype register or
 * actype test and their query parameters.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.activity;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void theTestEntryOpensForARegisterLinkAndForAnActionTest() {
        Intent register = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://m.example.invalid/preview?actype=register&registerType=JSurl&module=demo&moduleData=x"));
        // setup runs create, start and resume, so an activity that rejected the link would already
        // be finishing.
        assertFalse(Robolectric.buildActivity(PreviewActivity.class, register).setup().get().isFinishing());

        Intent test = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://m.example.invalid/preview?actype=test&module=demo&func=run&params=" + Uri.encode("[1]")));
        assertFalse(Robolectric.buildActivity(PreviewActivity.class, test).setup().get().isFinishing());
    }
}
