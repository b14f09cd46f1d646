/*
 * Application start-up that registers the app with vendor push channels. The Xiaomi, OPPO, Meizu
 * and vivo registrations run together in one task posted to the main looper with a delay, while
 * GCM registration runs at once in onCreate. The credential constants feed these register calls.
 * Any Throwable raised while scheduling the task or during GCM registration is logged instead of
 * being allowed to stop start-up.
 */
package com.taobao.xiaomi;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.android.agoo.gcm.GcmRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Registers the vendor push channels.
 */
public class XiaoMiApplication extends Application{

    private final static String TAG = "MiPushBundle";


    private static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";

    private static final String OPPO_APPKEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APPSECRET = "YOUR_OPPO_APP_SECRET";

    private static final String MEIZU_APPID = "YOUR_MEIZU_APP_ID";
    private static final String MEIZU_APPKEY = "YOUR_MEIZU_APP_KEY";


    private static final String GCM_SEND_ID = "YOUR_GCM_SENDER_ID";

    private static final String GCM_APPLICATION_ID = "YOUR_GCM_APPLICATION_ID";


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        try {

            // Vendor channels are registered after a 20 second delay on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            // The try block ends before this task runs, so an exception thrown inside it later on
            // the main thread is not caught by the handler below.
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "register start");

                            MiPushRegistar.register(XiaoMiApplication.this, XIAOMI_APPID, XIAOMI_APPKEY);

                            OppoRegister.register(XiaoMiApplication.this, OPPO_APPKEY, OPPO_APPSECRET);

                            MeizuRegister.register(XiaoMiApplication.this, MEIZU_APPID, MEIZU_APPKEY);

                            // vivo registration takes only the context and no credentials.
                            VivoRegister.register(XiaoMiApplication.this);

                        }
                    },20 * 1000);


            // GCM registration is not delayed, so it runs before the vendor registrations posted
            // above.
            GcmRegister.register(this, GCM_SEND_ID, GCM_APPLICATION_ID);
        } catch (Throwable t) {
            Log.e(TAG, "onCreate",t);
        }
    }
}
