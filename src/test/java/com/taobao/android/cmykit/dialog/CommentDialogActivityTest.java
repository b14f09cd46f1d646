package com.taobao.android.cmykit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.talvario.appinfo.AppGlobals;
import com.taobao.android.cmykit.plugin.CommentJsBridgeService;
import com.taobao.android.cmykit.protocal.TBProtocalManager;
import com.taobao.ihomed.R;
import com.taobao.tao.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogActivityTest {

    @Test
    public void thePagesOpenCommentDialogCallOpensTheDialogForThePost() {
        Application app = RuntimeEnvironment.getApplication();
        Globals.init(app, null);
        // The comment input views that share this layout size themselves through the app.
        AppGlobals.setApplication(app);
        // The community kit's launcher task wires the app's adapters before any screen opens.
        TBProtocalManager.init();
        // A page calls WVCmyComment.openCommentDialog; the bridge service names the plugin.
        WVPluginManager.registerPlugin("WVCmyComment", new CommentJsBridgeService().getBridgeClass("WVCmyComment"));
        assertTrue(WVJsBridge.getInstance().callMethod(null, "WVCmyComment", "openCommentDialog",
                "{\"postId\":\"p1\"}", new WVCallBackContext(null)));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CommentDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("postId"));

        // The dialog opens from that intent, its load-more footer playing the loading animation.
        ActivityController<CommentDialogActivity> controller = Robolectric.buildActivity(CommentDialogActivity.class, started).setup();
        CommentDialogActivity activity = controller.get();
        assertFalse(activity.isFinishing());

        // The area above the list closes it and hands the count back to the caller.
        activity.findViewById(R.id.translate_view).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("commentNum"));
    }
}
