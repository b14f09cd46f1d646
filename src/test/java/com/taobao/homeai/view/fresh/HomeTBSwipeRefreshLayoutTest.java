/*
 * Checks the refresh states of HomeTBSwipeRefreshLayout under Robolectric. newLayout gives each
 * layout one plain child and a listener that records onRefresh calls, and state changes as old>new
 * strings, in the shared events list. It then sets the layout as the activity's content and idles
 * the looper. The tests cover an auto refresh and its timed collapse, a quiet setRefreshing that
 * never calls onRefresh, a second-floor attribute without pull to refresh, and a tap with no drag.
 */
package com.taobao.homeai.view.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taobao.homeai.view.fresh.TBBaseLoadMoreFooter.LoadMoreState;
import com.taobao.homeai.view.fresh.TBHeaderBaseContainer.RefreshState;
import com.taobao.ihomed.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTBSwipeRefreshLayoutTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Built in the field initializer, so each test has its own activity, which closeActivity
     * finishes.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void closeActivity() {
        activity.finish();
    }

    private HomeTBSwipeRefreshLayout newLayout() {
        HomeTBSwipeRefreshLayout layout = new HomeTBSwipeRefreshLayout(activity);
        layout.addView(new View(activity));
        layout.setOnPullRefreshListener(new TBSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefreshStateChanged(RefreshState oldState, RefreshState newState) {
                events.add(oldState + ">" + newState);
            }
        });
        activity.setContentView(layout);
        // Idling lets the layout measure and lay out before the test acts on it.
        ShadowLooper.idleMainLooper();
        return layout;
    }

    @Test
    public void anAutoRefreshTellsThePageAndCollapsesAfterItsDuration() {
        HomeTBSwipeRefreshLayout layout = newLayout();
        // Set before setAutoRefreshing, so this refresh lasts 1000 ms.
        layout.setAutoRefreshingDuration(1000);

        layout.setAutoRefreshing(true);
        assertTrue(layout.isRefreshing());
        // At 600 ms the 1000 ms duration has not passed, so onRefresh has been called but the
        // layout is still refreshing.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(events.contains("refresh"));
        assertTrue(layout.isRefreshing());

        // 600 + 1500 = 2100 ms is well past the duration, so the header is back to NONE.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(layout.isRefreshing());
        assertEquals(RefreshState.NONE, layout.getRefreshHeader().getCurrentState());
        // The first recorded change is the start of the refresh and the last is its end. Other
        // entries may lie in between.
        assertEquals("NONE>REFRESHING", events.get(0));
        assertEquals("REFRESHING>NONE", events.get(events.size() - 1));
    }

    @Test
    public void aQuietRefreshShowsTheStateWithoutAskingThePageToReload() {
        HomeTBSwipeRefreshLayout layout = newLayout();

        // setRefreshing shows the refreshing state but, unlike the auto refresh above, must not
        // call onRefresh.
        layout.setRefreshing(true);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(RefreshState.REFRESHING, layout.getRefreshHeader().getCurrentState());
        assertFalse(events.contains("refresh"));
        // A header refresh leaves the load-more footer at NONE.
        assertEquals(LoadMoreState.NONE, layout.getLoadMoreFooter().getCurrentState());
    }

    @Test
    public void aLayoutThatAsksForTheSecondFloorWithoutPullToRefreshStillLaysOutItsContent() {
        // Only the second-floor attribute is set, and pull to refresh is never enabled for this
        // layout.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.uik_swipeRefreshSecondFloor, "true").build();
        HomeTBSwipeRefreshLayout layout = new HomeTBSwipeRefreshLayout(activity, attrs);
        View content = new View(activity);
        layout.addView(content);
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();

        assertTrue(layout.getWidth() > 0);
        // The content child must get the layout's full width, not zero.
        assertEquals(layout.getWidth(), content.getWidth());
    }

    @Test
    public void aTapAtTheTopWithoutDraggingLeavesTheHeaderTextVisible() {
        HomeTBSwipeRefreshLayout layout = newLayout();
        layout.enablePullRefresh(true);
        // A down and an up at the same point, 50 ms apart, make a tap with no drag.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);

        TBHeaderBaseContainer header = layout.getRefreshHeader();
        View stateText = null;
        // The last TextView among the header's children is taken as its state text.
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) {
                stateText = header.getChildAt(i);
            }
        }
        // The text must keep a numeric alpha after the tap, and NaN is the value this rules out.
        assertFalse(Float.isNaN(stateText.getAlpha()));
    }
}
