package com.talvario.android.designerbusiness.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvario.android.designer.wxapi.WXEntryActivity;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.test.MainLooperWait;
import com.taobao.login4android.api.Login;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The designer business handlers, reached the way the program reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DesignerBusinessHandlersTest {

    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    private Application app;
    private final List<String> events = new ArrayList<>();
    private final ILoginCallback listener = new ILoginCallback() {
        @Override
        public void onLoginFailed() {
            events.add("failed");
        }

        @Override
        public void onLoginCancel() {
            events.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        // DesignerLogin listens on the application of its first use; each test runs in a new one
        Field instance = DesignerLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Login.init(app, "ttid", "1.0", null, null);
        DesignerLogin.getInstance().addLoginCallback(listener);
    }

    @After
    public void tearDown() {
        DesignerLogin.getInstance().removeLoginCallback(listener);
    }

    /** The "userAuth" component (listed for the CC registry) answers the browser bar and share callers. */
    @Test
    public void userAuthComponentAnswersThroughCCManagerWhenNobodyIsSignedIn() {
        assertEquals("", CCManager.callForValue("userAuth", "getRoleName", null, "role"));
        assertEquals(Boolean.FALSE, CCManager.callForValue("userAuth", "getHasAuth", null, null));
        Map<String, Object> params = new HashMap<>();
        params.put("nextGradeCommissionFee", "12");
        params.put("nextGradeProtectionCommissionFee", "15");
        params.put("protectionExtraCommissionFee", "3");
        // no trust login: no tip
        assertNull(CCManager.callForValue("userAuth", "getCommissionTip", params, null));
    }

    /** WeChat's answers reach the designer login's listeners through the sign-in broadcasts. */
    @Test
    public void weChatEntryReportsCancelAndRefusalAsLoginEventsAndCloses() {
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).create();
        WXEntryActivity activity = controller.get();
        // an intent that is no WeChat answer closes the page
        assertTrue(activity.isFinishing());

        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancel);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        activity.onResp(denied);
        // the code has no sign-in server to be traded at here: the sign-in fails
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "code-1";
        activity.onResp(ok);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel", "failed", "failed"), events);
        assertFalse(DesignerLogin.getInstance().isSessionValid());
        controller.destroy();
    }

    /** Any other WeChat error, e.g. a failed send, ends the sign-in as failed instead of leaving it waiting. */
    @Test
    public void weChatEntryReportsAnyOtherErrorAsAFailedLogin() {
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class).create();
        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        controller.get().onResp(failed);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed"), events);
        controller.destroy();
    }

    /** The launcher's DesignerUserAuthManager.init listens for a refused role and signs the account out. */
    @Test
    public void blackRoleBroadcastSignsTheAccountOutAndSaysWhy() {
        Login.signIn("lin@example.com", "Lin", null);
        assertTrue(DesignerLogin.getInstance().isSessionValid());
        DesignerUserAuthManager.init();

        DesignerUserAuthManager.sendBlackRoleBroadcast();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(DesignerLogin.getInstance().isSessionValid());
        assertEquals("当前账号角色不支持登陆，请切换淘宝账号后重试!", ShadowToast.getTextOfLatestToast());
    }

    /** The launcher's Alimama step waits for this answer, also for an account with no register address. */
    @Test
    public void mamaAuthCheckAnswersAnUnregisteredAccountWithoutARegisterAddress() throws Exception {
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.designer.related.register.status.get_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"alimamaRegistered\":false}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        List<String> results = new ArrayList<>();
        try {
            DesignerUserAuthManager.checkMamaAuth((passed, url) -> results.add(passed + " " + url));
            MainLooperWait.idleUntil(3000, () -> !results.isEmpty());
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
        }
        assertEquals(List.of("false "), results);
    }
}
