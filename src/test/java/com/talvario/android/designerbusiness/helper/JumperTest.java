package com.talvario.android.designerbusiness.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.talvario.android.live.DesignerLiveActivity;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerhome.NewListActivity;
import com.talvario.test.StartedScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The home cards' events (Jumper): the focus list card opens the news list; a live card without its id opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class JumperTest {

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Jumper keeps the application of its first use; each test runs in a new one.
        Field instance = Jumper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theFocusListCardOpensTheNewsList() {
        Jumper.getInstance().jump("2005", new Bundle());
        Intent started = StartedScreens.next(NewListActivity.class);
        assertNotNull(started);
        assertEquals(NewListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLiveCardWithoutItsIdOpensNothing() {
        Jumper.getInstance().jump("2006", new Bundle());
        assertNull(StartedScreens.next(DesignerLiveActivity.class));
    }
}
