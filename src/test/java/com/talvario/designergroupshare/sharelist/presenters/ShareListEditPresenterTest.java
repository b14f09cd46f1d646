/*
 * Attaches a UI stub to ShareListEditPresenter and calls generateShareList with a View that was
 * never measured or laid out. It then waits up to 10 seconds on a latch for onGenerateListFailed,
 * whose message must be MSG_VIEW_SCREENSHOT_FAILED. The stub's other callbacks do nothing.
 */
package com.talvario.designergroupshare.sharelist.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.sharelist.exception.ShareListEditException;
import com.talvario.designergroupshare.sharelist.ui.IShareListEditUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShareListEditPresenterTest {

    @Test
    public void aFailedScreenshotReachesTheScreenWithItsReason() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The one-slot array lets the anonymous callback hand the message back, since captured
        // locals must be effectively final; the latch makes the wait hold whichever thread calls
        // back.
        final String[] failure = new String[1];
        final CountDownLatch failed = new CountDownLatch(1);
        ShareListEditPresenter presenter = new ShareListEditPresenter();
        presenter.attachUi(new IShareListEditUI() {
            @Override public void showLoading() { }
            @Override public void onGenerateListSucceed(String id, String url) { }
            @Override public void onGenerateListFailed(String errMsg) {
                failure[0] = errMsg;
                failed.countDown();
            }
        });

        // A view that has not been laid out yet gives no screenshot.
        presenter.generateShareList(new View(RuntimeEnvironment.getApplication()), "title", "desc", null);

        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(ShareListEditException.MSG_VIEW_SCREENSHOT_FAILED, failure[0]);
    }
}
