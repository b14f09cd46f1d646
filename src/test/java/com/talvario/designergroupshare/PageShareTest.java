/*
 * Robolectric tests of the share paths, each run under StartTest.AgreedApplication with a plain
 * FragmentActivity as the page. The first calls the share method through the JS bridge and follows
 * the recorded proxy intent until the share dialog fragment is added. The second saves a bitmap
 * through DesignerSaveImgOperation and waits for the toast and the written file. The third shares
 * with a picture URI that does not exist and waits for the listener's finish call. The first two
 * register the page with ActivityHelper and remove it in finally, so a failed assertion still
 * leaves the helper's list as it was.
 */
package com.talvario.designergroupshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.WVWebView;

import androidx.fragment.app.FragmentActivity;

import com.talvario.base.utils.ActivityHelper;
import com.talvario.designergroupshare.channels.impl.weibo.WeiboShareHandler;
import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.designergroupshare.customops.DesignerSaveImgOperation;
import com.talvario.designergroupshare.panels.DefaultShareDialogFragment;
import com.talvario.panel.share.DesignerShareContent;
import com.valrinor.hshomepage.StartTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A web page's share opens the share panel of the engine that the start registers; its saved image lands in the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class PageShareTest {

    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void aPagesShareOpensTheSharePanel() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityHelper.addActivity(page.get());
        try {
            // The callback context records the method's answer, which getLastSuccess reads below.
            WVCallBackContext answer = new WVCallBackContext(null);
            // The bridge must accept a showSharedMenu call on TBSharedModule with a JSON title and
            // url.
            assertTrue(WVJsBridge.getInstance().callMethod(new WVWebView(page.get()), "TBSharedModule", "showSharedMenu",
                    "{\"title\":\"My room\",\"url\":\"https://m.example.com/room/1\"}", answer));
            assertTrue(answer.getLastSuccess());

            // Robolectric only records started activities, so the test builds the proxy host from
            // the recorded intent itself; the dialog waits in DesignerPanel.tmpFragment until that
            // host adds it.
            Intent proxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the panel's host opens", proxy);
            assertTrue(DesignerPanel.tmpFragment instanceof DefaultShareDialogFragment);
            ActivityController<DesignerPanelProxyActivity> host = Robolectric.buildActivity(DesignerPanelProxyActivity.class, proxy).setup();
            // Idling the main looper lets the host's fragment transaction run, so isAdded can be
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(DesignerPanel.tmpFragment.isAdded());
            // The panel is dismissed and the host destroyed before the page is torn down in
            // finally.
            DesignerPanel.tmpFragment.dismissAllowingStateLoss();
            shadowOf(Looper.getMainLooper()).idle();
            host.pause().stop().destroy();
        } finally {
            ActivityHelper.removeActivity(page.get());
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theSharedPictureIsSavedToTheGallery() throws Exception {
        // Storage permissions are granted so the save can write into the public pictures
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityHelper.addActivity(page.get());
        try {
            DesignerShareContent content = new DesignerShareContent("My room", "", "https://m.example.com/room/1", "");
            content.setPicBmp(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
            // The save completes later, so the loop below idles the main looper in 20 ms steps and
            // sleeps, for at most 5 seconds, until a toast appears.
            new DesignerSaveImgOperation(content).onOperate("biz_default");
            File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            long end = System.currentTimeMillis() + 5000;
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_image_succeed), ShadowToast.getTextOfLatestToast());
            // listFiles returns null when the directory does not exist, so a missing directory
            // ends in an exception here rather than a wrong count.
            assertEquals(1, gallery.listFiles((dir, name) -> name.endsWith(".jpg")).length);
        } finally {
            ActivityHelper.removeActivity(page.get());
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aWeiboShareWhosePictureFailsToLoadEndsItsTransaction() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // The picture URI names missing.jpg in the cache directory, which the test never
            // creates, so loading the picture fails.
            DesignerShareContent content = new DesignerShareContent("My room", "A bright room", "https://m.example.com/room/1",
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").toURI().toString());
            AtomicInteger started = new AtomicInteger();
            AtomicInteger finished = new AtomicInteger();
            // The listener only counts its calls; the loop below waits up to 5 seconds for
            // onFinish, idling the main looper so posted callbacks can run.
            WeiboShareHandler.getInstance().share(page.get(), content, new IShareListener() {
                @Override
                public void onStart() {
                    started.incrementAndGet();
                }

                @Override
                public void onFinish() {
                    finished.incrementAndGet();
                }
            });
            long end = System.currentTimeMillis() + 5000;
            while (finished.get() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // The share must start once and finish once, and must leave no
            // WeiboShareTransactionFragment in the page's fragment manager.
            assertEquals(1, started.get());
            assertEquals(1, finished.get());
            assertNull(page.get().getSupportFragmentManager().findFragmentByTag("WeiboShareTransactionFragment"));
        } finally {
            page.pause().stop().destroy();
        }
    }
}
