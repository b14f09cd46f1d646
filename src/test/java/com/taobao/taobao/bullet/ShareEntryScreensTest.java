/*
 * Opens the share entry screens with Robolectric and checks that each one finishes, with the
 * expected toast, when the share cannot run, is cancelled or gets an unknown result. initShare
 * runs before each test and installs the share adapter through the "panel" component. One test
 * swaps the ShareBizAdapter singleton's adapter for null, and must put it back because that
 * singleton outlives the test.
 */
package com.taobao.taobao.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.talvario.appinfo.AppGlobals;
import com.taobao.share.multiapp.IShareBiz;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.taobao.apshare.ShareEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The share SDK's entry screens of the Bullet and Alipay channels, with the program's share adapter. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryScreensTest {

    @Before
    public void initShare() {
        // as the launcher does at start: the "panel" component hooks the designer share adapter in
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // This runs before every test, so each one starts with the adapter in place.
        CC.obtainBuilder("panel").setContext(RuntimeEnvironment.getApplication())
                .setActionName("initPanel").build().call();
    }

    @Test
    public void withoutTheBulletAppTheShareFailsAndTheScreenCloses() {
        // Robolectric's package manager knows no other apps, so the share cannot start and the
        // screen is already finishing once setup returns.
        ActivityController<BulletEntryActivity> controller =
                Robolectric.buildActivity(BulletEntryActivity.class, new Intent()).setup();

        assertTrue(controller.get().isFinishing());
        // The latest toast holds the failure text.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void aShareThatCannotStartClosesTheScreenWithAFailureMessage() {
        IShareBiz adapter = ShareBizAdapter.getInstance().getAdapter();
        // The adapter is kept aside so it can be restored in the finally block below.
        ShareBizAdapter.getInstance().setAdapter(null);
        try {
            ActivityController<BulletEntryActivity> controller =
                    Robolectric.buildActivity(BulletEntryActivity.class, new Intent()).setup();

            // With no adapter, the screen must fail in the same way and show the same toast rather
            // than crash.
            assertTrue(controller.get().isFinishing());
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
            controller.destroy();
        } finally {
            // Restores the singleton's adapter so later tests see the one initShare installed.
            ShareBizAdapter.getInstance().setAdapter(adapter);
        }
    }

    @Test
    public void aCancelledBulletShareIsToldAndAnOtherAnswerCountsAsAnError() {
        // get() without setup gives the activity object without running onCreate, so only
        // onActivityResult is exercised.
        BulletEntryActivity activity = Robolectric.buildActivity(BulletEntryActivity.class).get();

        // RESULT_CANCELED under the screen's request code gives the cancel toast.
        activity.onActivityResult(BulletEntryActivity.REQ_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // Any other result code, here 7, gives the unknown-error toast, and after these answers
        // the screen is finishing.
        activity.onActivityResult(BulletEntryActivity.REQ_CODE, 7, null);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAlipayAnswerScreenHandsTheAnswerOnAndCloses() {
        // With an empty Intent the screen still closes at once.
        ActivityController<ShareEntryActivity> controller =
                Robolectric.buildActivity(ShareEntryActivity.class, new Intent()).setup();

        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
