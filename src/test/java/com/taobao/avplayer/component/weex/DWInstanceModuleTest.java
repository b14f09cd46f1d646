/*
 * Tests drive DWInstanceModule's page calls against a DWWXComponent built in setUp with an empty
 * interactive object, then read the component's view, the latest toast or the DWContext's video.
 * setUp fills the component's inherited fields in an instance initializer and calls init then
 * initView, so the view exists before the module takes the component's SDK instance.
 */
package com.taobao.avplayer.component.weex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.component.weex.module.DWInstanceModule;
import com.taobao.avplayer.core.protocol.DWInteractiveObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class DWInstanceModuleTest {

    private DWContext context;
    private View pieceView;
    private DWInstanceModule module;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new DWContext(activity);
        // An anonymous subclass can set the component's inherited fields and expose mComView
        // through view().
        var component = new DWWXComponent() {
            {
                mContext = activity;
                mDWContext = context;
                mDWInteractiveObject = new DWInteractiveObject(new JSONObject());
            }

            View view() {
                return mComView;
            }
        };
        component.init();
        component.initView();
        pieceView = component.view();
        module = new DWInstanceModule();
        module.mWXSDKInstance = component.getSdkInstance();
    }

    @Test
    public void thePageHidesAndShowsItsPiece() {
        module.visible();
        assertEquals(View.VISIBLE, pieceView.getVisibility());
        // Hiding sets GONE, not INVISIBLE.
        module.invisibale();
        assertEquals(View.GONE, pieceView.getVisibility());
    }

    @Test
    public void aFullScreenToastAskedInThePageIsACentredSystemToast() throws Exception {
        // The argument is URL-encoded JSON; a duration of 5 is expected to give LENGTH_LONG and
        // isFullScreen "true" a centred toast.
        module.toast(URLEncoder.encode("{\"message\":\"saved\",\"duration\":5,\"isFullScreen\":\"true\"}", "utf-8"));

        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void aRepeatedPlayWithinHalfASecondIsDropped() {
        module.playVideo();
        module.pauseVideo();
        // This play comes within half a second of the first, so it is expected to be dropped and
        // the state left as the pause set it.
        module.playVideo();

        assertEquals(2, context.getVideo().getVideoState());
    }
}
