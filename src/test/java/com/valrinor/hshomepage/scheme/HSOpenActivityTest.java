package com.valrinor.hshomepage.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.talvario.appinfo.AppGlobals;
import com.talvario.test.StartedScreens;
import com.taobao.login4android.api.Login;
import com.valrinor.hshomepage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An outside link (talvario://talvario.com?targetUrl=...) reaches the open screen, which keeps the
 * target for the main screen to forward, brings up the main screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HSOpenActivityTest {

    @Test
    public void anOutsideLinkBringsUpTheMainScreenAndKeepsItsTarget() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Signed in, so the main screen's sign-in gate (where the launcher's link gates run) lets it through.
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", null, null);
        Login.signIn("lin@example.com", "lin", null);
        MainActivity.isMainAlive = false; // the main screen is not running (an earlier test may have left it so)
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("talvario://talvario.com?targetUrl=" + Uri.encode("talvario://m.talvario.com/aboutUs")));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HSOpenActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), HSOpenActivity.class.getName());

        HSOpenActivity open = Robolectric.buildActivity(HSOpenActivity.class, link).setup().get();
        assertTrue(open.isFinishing());
        assertEquals("talvario://m.talvario.com/aboutUs", HSOpenManager.getInstance().pendingTargetUrl);
        Intent main = StartedScreens.next(MainActivity.class);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        HSOpenManager.getInstance().setPendingTargetUrl(null);
        Login.logout();
    }
}
