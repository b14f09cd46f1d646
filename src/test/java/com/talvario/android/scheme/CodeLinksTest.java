package com.talvario.android.scheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvario.appinfo.AppGlobals;
import com.talvario.splash.util.SplashUtil;
import com.valrinor.hshomepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The links that the code opens under another scheme or host than the screens' first filters reach those screens. */
@RunWith(RobolectricTestRunner.class)
public class CodeLinksTest {

    @Test
    public void theDesignerLinkOpensTheHomeWhenTheMainScreenIsNotUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        SplashUtil.setProvisionAgreed();
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("designer://m.designer.example/open?targetUrl=x"))
                .setClass(RuntimeEnvironment.getApplication(), DesignerOpenActivity.class);
        Activity screen = Robolectric.buildActivity(DesignerOpenActivity.class, open).setup().get();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("/homeProxy", home.getData().getPath());
    }
}
