package com.evrinex.valrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evrinex.valrinor.util.AppCache;
import com.talvario.android.designer.R;
import com.threed.jpct.SimpleVector;
import com.valrinor.common.widget.wheel.WheelView;
import com.talvario.appinfo.AppGlobals;
import com.valrinor.sdk.cache.DiskCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo tools of the design screen: each opens through its own start helper, as the tool screen calls it. */
@RunWith(RobolectricTestRunner.class)
public class DesignAssistScreensTest {

    private Activity host;
    private String background;
    /** Keeps the last opened screen reachable until the test's end, for its handler's late answer. */
    private Activity opened;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        background = DiskCache.cacheToPrivateJpeg(host,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), "documentBackground.jpg");
    }

    @After
    public void dropTheCube() throws InterruptedException {
        // The analyze screen's network check answers its handler from a thread after 100 ms or more:
        // the answer is handled here, while the screen still lives, and not in a later test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        opened = null;
        AppCache.setTempCubeBackWall(null);
    }

    /** Opens the screen that the host's last start call asked for. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        opened = activity;
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void analyzeOpensWithItsButtonBar() {
        AnalyzeActivity.startActivity(host, background, "tool");
        AnalyzeActivity activity = open(AnalyzeActivity.class);
        assertNotNull(activity.findViewById(R.id.btnDone));
        assertNotNull(activity.m_gLView);
    }

    /** Without an upload service the background upload fails: the screen says so, as for a failed analysis. */
    @Test
    public void analyzeTellsWhenTheBackgroundUploadFails() throws InterruptedException {
        AppCache.setCubeBackWall(null); // no cube from an earlier screen, so the photo is analyzed
        AnalyzeActivity.startActivity(host, background, "tool");
        open(AnalyzeActivity.class);
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(host.getString(R.string.noconn), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the analysis with a cube kept from an earlier analysis, as a return from the next step does. */
    private AnalyzeActivity openWithKeptCube() {
        AppCache.setTempCubeBackWall(new SimpleVector[] {new SimpleVector(-1, -1, 5), new SimpleVector(1, -1, 5),
                new SimpleVector(1, 1, 5), new SimpleVector(-1, 1, 5), new SimpleVector(0, 0, 5)});
        AnalyzeActivity.startActivity(host, background, "tool");
        return open(AnalyzeActivity.class);
    }

    @Test
    public void realScaleOpensFromAnalyzeWithAKeptCube() {
        AnalyzeActivity analyze = openWithKeptCube();
        assertTrue(analyze.btnFinish.isEnabled());

        analyze.btnFinish.performClick();
        host = analyze;
        RealScaleActivity activity = open(RealScaleActivity.class);
        assertNotNull(activity.findViewById(R.id.btnCm));
    }

    /** Drags a wheel by whole items; a positive count shows later items. */
    private static void turn(WheelView wheel, int items) {
        float item = Math.max(1f, wheel.getHeight() / 5f);
        float from = 1000f;
        float to = from - (items + Math.signum(items) * 0.5f) * item;
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, from, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, to, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, to, 0));
    }

    /** At 0 m the centimetre wheel starts at 30 cm; turning the metres to 1 keeps the 30 cm it showed. */
    @Test
    public void realScaleKeepsTheCentimetresWhenTheMetresLeaveZero() {
        AnalyzeActivity analyze = openWithKeptCube();
        analyze.m_renderer.onSurfaceChanged(null, 320, 480);
        analyze.btnFinish.performClick();
        host = analyze;
        RealScaleActivity activity = open(RealScaleActivity.class);
        activity.findViewById(R.id.btnCm).performClick();

        turn(activity.meterOrFeet, -100);
        turn(activity.meterOrFeet, 1);
        assertEquals(1, activity.meterOrFeetNum);
        assertEquals(30, activity.cmOrInchNum);
    }

    @Test
    public void analyzeDefaultDrawsTheDefaultCube() {
        AnalyzeActivity analyze = openWithKeptCube();
        // the GL thread hands the renderer its surface once the view is up
        analyze.m_renderer.onSurfaceChanged(null, 320, 480);
        shadowOf(Looper.getMainLooper()).idle();

        analyze.btnReset.performClick();
        assertNotNull(analyze.m_renderer.m_backWallSurface);
    }

    @Test
    public void analyzeCancelPutsTheFieldOfViewBack() {
        float entered = AppCache.hFOV;
        AnalyzeActivity.startActivity(host, background, "tool");
        AnalyzeActivity activity = open(AnalyzeActivity.class);
        AppCache.hFOV = entered + 10;

        activity.btnCancel.performClick();
        assertEquals(entered, AppCache.hFOV, 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void concealOpensOnTheBackground() {
        ConcealActivity.startActivity(host, background);
        ConcealActivity activity = open(ConcealActivity.class);
        assertNotNull(activity.findViewById(R.id.concealImgMain));
        // the top bar's buttons show and lie along the bar; Cancel leaves the screen
        assertTrue(activity.btnCancel.getWidth() > 0 && activity.btnDone.getLeft() > activity.btnCancel.getLeft());
        activity.btnCancel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scribbleOpensWithItsScribbleView() {
        ScribbleActivity.startActivity(host, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 0, "1",
                null, 0, "white", "tool", 0xFFFFFFFF, "", "", 0);
        ScribbleActivity activity = open(ScribbleActivity.class);
        assertNotNull(activity.m_scribble);
    }

    /** The bar hides after a second; its handle then shows a finger-sized picture, and a touch brings the bar back. */
    @Test
    public void scribbleHandleBringsTheBarBack() {
        ScribbleActivity.startActivity(host, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), 0, "1",
                null, 0, "white", "tool", 0xFFFFFFFF, "", "", 0);
        ScribbleActivity activity = open(ScribbleActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        android.widget.ImageView handle = activity.findViewById(R.id.btnShow);
        int finger = Math.round(48 * activity.getResources().getDisplayMetrics().density);
        assertTrue(handle.isShown() && handle.getDrawable() != null && handle.getWidth() >= finger && handle.getHeight() >= finger);
        handle.performClick();
        assertTrue(activity.mFullScreenToggle.mBottom.isShown());
    }

    @Test
    public void concealHelpPlaysItsVideo() {
        ConcealActivity.startActivity(host, background);
        ConcealActivity conceal = open(ConcealActivity.class);
        conceal.findViewById(R.id.btnHelp).performClick();
        host = conceal;
        VideoPlayerActivity activity = open(VideoPlayerActivity.class);
        assertNotNull(activity.findViewById(R.id.videoView));
    }

    @Test
    public void temBaseTurnsTheScreenLandscape() {
        TemBaseActivity activity = Robolectric.buildActivity(TemBaseActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
