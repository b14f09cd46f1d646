/*
 * These tests cover DesignerOpenActivity, which takes a designer-scheme link and its targetUrl
 * query value. Each test sets the application and the agreement flag before building the screen.
 * With no main screen up, the open screen starts the home screen on its /homeProxy path. The
 * pending target is then opened from another screen through DesignerOpenManager.openPendingUrl. An
 * outside web target opens nothing, while the app's own link opens its screen.
 */
package com.talvario.android.scheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.activity.AboutUsActivity;
import com.talvario.splash.util.SplashUtil;
import com.valrinor.hshomepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // The home intent is the first one the open screen started during setup.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("/homeProxy", home.getData().getPath());
    }

    @Test
    public void theDesignerLinkOpensOnlyATargetAmongTheAppsOwnLinks() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        SplashUtil.setProvisionAgreed();
        // The pending link is opened from this plain Activity.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        for (String target : new String[]{"https://www.example.com/page", "talvario://m.talvario.com/aboutUs"}) {
            // Uri.encode keeps the target's own ':' and '/' inside the targetUrl value rather than
            // splitting the outer link.
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("designer://m.designer.example/open?targetUrl=" + Uri.encode(target)))
                    .setClass(RuntimeEnvironment.getApplication(), DesignerOpenActivity.class);
            Robolectric.buildActivity(DesignerOpenActivity.class, open).setup();
            // Clears the intents started so far, including those from the open screen's own setup,
            // so the next read sees only what openPendingUrl started.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            DesignerOpenManager.getInstance().openPendingUrl(main);
            Intent next = shadowOf(main).getNextStartedActivity();
            // A null entry records that the target started no screen.
            opened.add(next == null ? null : next.getComponent().getClassName());
        }
        // The order follows the loop: the web page opens nothing and the aboutUs link opens
        // AboutUsActivity.
        assertEquals(Arrays.asList(null, AboutUsActivity.class.getName()), opened);
    }
}
