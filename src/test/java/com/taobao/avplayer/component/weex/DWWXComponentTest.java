/*
 * One test renders a DWWXComponent from a piece with a jsTemplate, jsData and one anchor, idles
 * the main looper so the work posted for the drawn view runs, and checks the view holds one child
 * and sits at its anchor. The anchor's x of 0.5 is a fraction of the screen width: on a display
 * 1080 pixels wide the expected left margin is 540.
 */
package com.taobao.avplayer.component.weex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.core.protocol.DWInteractiveObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DWWXComponentTest {

    @Test
    public void thePieceRendersItsTemplateAndIsPlacedAtItsFirstAnchorOnceDrawn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWContext context = new DWContext(activity);
        DWInteractiveObject piece = new DWInteractiveObject(new JSONObject(
                "{\"jsTemplate\":\"<div/>\",\"jsData\":\"{\\\"left\\\":9}\",\"anchorArray\":[{\"x\":0.5,\"y\":0.25}]}"));
        var component = new DWWXComponent() {
            {
                mContext = activity;
                mDWContext = context;
                mDWInteractiveObject = piece;
            }

            View view() {
                return mComView;
            }
        };
        component.init();
        component.initView();
        // init, initView and renderView run in this order so the view exists before the template
        // renders into it.
        component.renderView();
        // Placement happens only once the view is drawn, which needs the queued main-looper work
        // to run.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup view = (ViewGroup) component.view();
        assertEquals(1, view.getChildCount());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 2, lp.leftMargin);
    }
}
