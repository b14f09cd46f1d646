package com.talvario.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.service.SessionService;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.receivers.DesignerLoginReceiver;

import com.taobao.login4android.api.Login;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The login broadcasts go through one local broadcast manager for the whole process, so a test's
 * DesignerLogin would go on hearing the sign-ins and sign-outs of later tests. After a test that
 * set up the login flow: its DesignerLogin stops listening and the next test starts with none.
 */
public final class DesignerLoginReset {

    private DesignerLoginReset() {
    }

    /**
     * Starts a test of the login flow: no DesignerLogin yet (it listens on the application of its
     * first use, and each test runs in a new one), the gateway answering from answers, the login
     * SDK started. Returns the test's application.
     */
    public static Application start(File answers) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppGlobals.setApplication(app);
        Field instance = DesignerLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        System.setProperty("mtopsdk.answers.dir", answers.getAbsolutePath());
        Login.init(app, "ttid", "1.0", null, null);
        return app;
    }

    /** Ends it: signs out, runs the sign-out's own work (the home page it opens) here, then forgets. */
    public static void end(Context context) throws Exception {
        AliMemberSDK.getService(SessionService.class).logout("taobao");
        Login.logout();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("mtopsdk.answers.dir");
        forget(context);
    }

    public static void forget(Context context) throws Exception {
        Field instance = DesignerLogin.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object login = instance.get(null);
        Field callback = DesignerLoginReceiver.class.getDeclaredField("callback");
        callback.setAccessible(true);
        unregister(context, receiver -> {
            try {
                return receiver instanceof DesignerLoginReceiver && callback.get(receiver) == login;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        instance.set(null, null);
    }

    /**
     * Takes the receivers that which picks off the app-wide local broadcast manager. The manager
     * itself stays: the support library's manager keeps the one it was made with.
     */
    public static void unregister(Context context, Predicate<Object> which) throws Exception {
        for (Object receiver : receivers(context)) {
            if (which.test(receiver)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver((BroadcastReceiver) receiver);
            }
        }
    }

    /** The receivers on the app-wide local broadcast manager now. */
    public static List<Object> receivers(Context context) {
        try {
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            receivers.setAccessible(true);
            return new ArrayList<>(((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(context))).keySet());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
