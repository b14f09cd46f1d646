package com.talvario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;

import anetwork.channel.interceptor.InterceptorManager;

import com.allemex.businessimpl.common.HSApiInterceptor;
import com.talvario.uploader.entity.UploadRequest;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.tao.Globals;
import com.taobao.android.publisher.publish.TMFlippedDraftBean;
import com.taobao.android.publisher.publish.TMFlippedTopicPostActivity;
import com.taobao.android.publisher.publish.draft.DraftDataDao;
import com.valrinor.hshomepage.StartTest;

import net.danlew.android.joda.ResourceZoneInfoProvider;

import org.joda.time.DateTimeZone;
import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A later start runs the steps of the modules this version starts, beside the designer copy's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModuleStartTest {

    @After
    public void newProcess() {
        StartTest.newBus();
    }

    @Test
    public void a_theStartSetsUpPushUploadsTimeZonesAndTheNetwork() {
        // The push steps run when the main thread first goes idle after some work (the launcher
        // runs once a process: where an earlier test started it, they ran there).
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.valrinor.android.push.service.MyAgooService", TaobaoRegister.getAgooMsgReceiveService());
        assertEquals("talvario_app", new UploadRequest.Builder().setFilePath("/a.jpg").build().getBizCode());
        assertTrue(DateTimeZone.getProvider() instanceof ResourceZoneInfoProvider);
        assertTrue(InterceptorManager.contains(HSApiInterceptor.getInstance()));
        assertEquals(8 * 3600_000, DateTimeZone.forID("Asia/Shanghai").getOffset(0L));
    }

    /** The publisher's start registers its draft box page plugin: a saved image draft is listed and reopens. */
    @Test
    public void b_theDraftBoxListsAndReopensASavedDraft() throws Exception {
        // the publisher reaches the application through the host's Globals, which a process sets once
        Globals.init(RuntimeEnvironment.getApplication(), null);
        TMFlippedDraftBean draft = new TMFlippedDraftBean();
        draft.mText = "my room";
        draft.mUpdateTime = "1";
        assertTrue(DraftDataDao.getInstance().insert("iHomeImage", draft));

        WVCallBackContext list = new WVCallBackContext(null);
        assertTrue(WVJsBridge.getInstance().callMethod(null, "WVFlippedDraftBox", "fetchDraftList", "{\"biz\":\"iHomeImage\"}", list));
        JSONObject item = new JSONObject(list.getLastResult()).getJSONArray("list").getJSONObject(0);
        assertEquals("my room", item.getString("text"));

        WVJsBridge.getInstance().callMethod(null, "WVFlippedDraftBox", "openDraft",
                "{\"biz\":\"iHomeImage\",\"key\":\"" + item.getLong("key") + "\"}", new WVCallBackContext(null));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TMFlippedTopicPostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(draft._id), opened.getData().getQueryParameter("draft_id"));
    }
}
