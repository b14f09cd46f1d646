/*
 * Registers the app for push delivery, binds the signed-in user's id as a push alias, and posts
 * incoming messages as system notifications. initPush configures the push SDK, then on the main
 * process registers the vendor channels and the push service on a background executor. A
 * successful registration triggers alias binding, which binds right away for any valid session and
 * also hooks the two login flows so later logins rebind and logouts unbind. Incoming messages go
 * through showNotificationWithImage, which optionally downloads a large icon before
 * buildNotification posts the notification. Taps and dismissals are routed to
 * NotificationClickReceiver, and openMessageUrl navigates to a message's url.
 */
package com.talvario.designermsgcenter.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designer.NotificationClickReceiver;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.KV;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designermsgcenter.R;
import com.talvario.log.DesignerLog;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.accs.AccsException;
import com.taobao.accs.common.ThreadPoolExecutorFactory;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.IRegister;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.android.nav.Nav;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.tao.Globals;
import com.taobao.tao.log.TLog;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stateless apart from the notification id counter, so every member is static and can be called
 * from any thread or callback.
 */
public class SjjPush {

    /**
     * Seeded from the current time in seconds so ids in a new process start away from small
     * values; with a seed of 1000 the first two notifications get ids 1001 and 1002.
     */
    private static final AtomicInteger sNextNotifyId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /**
     * on agoo callback onSuccess
     */
    static void bindAliasesOnRegister() {
        // Runs from the registration success callback, so aliases are only set once the device
        // token exists.
        bindAliases();
    }

    /**
     * Binds immediately for whichever login type already has a valid session, then adds listeners
     * for both login types. Havana users get the bare user id as alias, while EA users get the id
     * with a "deco-" prefix. The listeners cover logins after registration, and their logout
     * handlers clear the alias. Each call adds another pair of listeners.
     */
    private static void bindAliases() {
        // Needs both a valid session and the matching login type, so a logged-out user gets no
        // alias until the login callback below fires.
        if (DesignerLogin.getInstance().isSessionValid() && DesignerLoginBusiness.getInstance().isHavanaLogin()) {
            TaobaoRegister.setAlias(AppGlobals.getApplication(), DesignerLogin.getInstance().getUserId(), new ICallback() {
                @Override
                public void onSuccess() {
                    DesignerLog.error("sjjpush", "bind succeed");
                }

                @Override
                public void onFailure(String s, String s1) {
                    DesignerLog.error("sjjpush", "bind failed: s is: " + s + ", s1 is: " + s1);
                }
            });
        }
        //EA 登录使用 deco- 开头的别名，做同样的设置
        if (DesignerLogin.getInstance().isSessionValid() && DesignerLoginBusiness.getInstance().isEaLogin()) {
            TaobaoRegister.setAlias(AppGlobals.getApplication(), "deco-" + DesignerLogin.getInstance().getUserId(), new ICallback() {
                @Override
                public void onSuccess() {
                    DesignerLog.error("sjjpush", "ea bind succeed");
                }

                @Override
                public void onFailure(String s, String s1) {
                    DesignerLog.error("sjjpush", "ea bind failed: s is: " + s + ", s1 is: " + s1);
                }
            });
        }
        //监听登录回调，登录完成后执行绑定
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Reads the user id when the login completes rather than when the listener is
                // added, so the alias matches the account that just signed in.
                TaobaoRegister.setAlias(AppGlobals.getApplication(), DesignerLogin.getInstance().getUserId(), new ICallback() {
                    @Override
                    public void onSuccess() {
                        DesignerLog.error("sjjpush", "onLoginSuccess setAlias bind succeed");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        DesignerLog.error("sjjpush", "onLoginSuccess setAlias bind failed: s is: " + s + ", s1 is: " + s1);
                    }
                });
            }

            @Override
            public void onLogout() {
                // Both logout handlers make the same call, so either login type logging out clears
                // the alias.
                TaobaoRegister.removeAlias(AppGlobals.getApplication(), null);
            }
        });
        DesignerLoginBusiness.getInstance().addEaLoginCallback(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Uses the same "deco-" prefix as the immediate EA bind above, so an alias set
                // here matches one set at startup.
                TaobaoRegister.setAlias(AppGlobals.getApplication(), "deco-" + DesignerLogin.getInstance().getUserId(), new ICallback() {
                    @Override
                    public void onSuccess() {
                        DesignerLog.error("sjjpush", "onLoginSuccess setAlias ea bind succeed");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        DesignerLog.error("sjjpush", "onLoginSuccess setAlias ea bind failed: s is: " + s + ", s1 is: " + s1);
                    }
                });
            }

            @Override
            public void onLogout() {
                TaobaoRegister.removeAlias(AppGlobals.getApplication(), null);
            }
        });
    }

    /**
     * Environment, message service class and config tag are set before registration, because
     * register reads that configuration.
     */
    public static void initPush() {
        Application application = Globals.getApplication();
        TaobaoRegister.setEnv(application, EnvironmentSwitcher.a());
        TaobaoRegister.setAgooMsgReceiveService("com.talvario.android.designer.AgooService");
        TaobaoRegister.setAccsConfigTag(application, "default");
        // Vendor and push registration only run in the main process, while the configuration above
        // is applied in every process.
        if (AppGlobals.isMainProcess()) {
            // Registration runs on the push SDK's executor, so initPush returns without waiting
            // for it and the callbacks arrive later on other threads.
            ThreadPoolExecutorFactory.execute(() -> {

                // The "app" channel is created before any vendor registration, so it already
                // exists when the first message is posted on Android O and later.
                createNotificationChannel(application);

                // 小米 push 初始化
                MiPushRegistar.register(application, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

                // 华为 push 初始化
                HuaWeiRegister.register(application);

                // OPPO push 初始化
                MyOppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

                // Vivo 推送
                VivoRegister.register(application);

                // 注册 Agoo 推送
                try {
                    // Only onSuccess leads on to alias binding; a failure is only logged and
                    // nothing retries here.
                    TaobaoRegister.register(application, "default", AppPackageInfo.getEnvKey(), null, "", new IRegister() {
                        @Override
                        public void onSuccess(String deviceToken) {
                            TLog.logd("sjjpush", "register success " + deviceToken);
                            bindAliasesOnRegister();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorDesc) {
                            TLog.logd("sjjpush", "register failure " + errorCode + " " + errorDesc);
                        }


                    });
                } catch (AccsException ite) {
                    // A registration exception is printed and dropped, so push stays unregistered
                    // until initPush is called again.
                    ite.printStackTrace();
                }
            });
        }
    }

    /**
     * Below Android O channels do not exist and this does nothing; on newer versions, creating an
     * existing id again updates the channel rather than adding a second one.
     */
    private static void createNotificationChannel(Application application) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "新消息提醒";
            // The id "app" must match the channel id passed to the notification builders in
            // buildNotification.
            NotificationChannel notificationChannel = new NotificationChannel("app", "app", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Parses messageExt as JSON and navigates to its "url" field, passing the message id in the
     * extras bundle. Any exception from parsing or navigation is caught and dropped, so a
     * malformed ext, a missing key or an empty url opens nothing.
     */
    public static void openMessageUrl(String messageId, String messageExt) {
        try {
            JSONObject messageJson = JSON.parseObject(messageExt);
            if (messageJson.containsKey("url")) {
                String url = messageJson.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    // The message id travels to the opened page under the "AliAgooMsgID" key.
                    bundle.putString("AliAgooMsgID", messageId);
                    Nav nav = Nav.f(Globals.getApplication());
                    nav.C(bundle);
                    nav.A(messageJson.getString("url"));
                }
            }
        } catch (Throwable e) {
        }

    }

    /**
     * 加载大图后显示通知栏信息
     *
     * @param messageId 消息id
     * @param body      完整消息体
     * @param title     通知标题
     * @param content   通知内容
     * @param img_url   大图url
     */
    public static void showNotificationWithImage(final Context context, final String body, final String messageId, final String title, final String content, final String img_url) {
        // With no image url the notification is posted at once without a large icon.
        if (TextUtils.isEmpty(img_url)) {
            buildNotification(context, body, messageId, title, content, null);
        } else {
            // 获取通知消息大图
            String url = ImageStrategyUtil.toHttpsUrl(img_url);
            // The image url is made https first, then the download result decides which path posts
            // the notification.
            PhenixCreator creator = Phenix.v().y(url);
            creator.P(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                    Drawable drawable = succPhenixEvent.f();
                    // A loaded drawable that is not a BitmapDrawable gives a null bitmap, so the
                    // notification is still posted, just without a large icon.
                    Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                    buildNotification(context, body, messageId, title, content, bitmap);
                    return true;
                }
            });
            // A failed image load still posts the notification without an icon, so losing the
            // image never loses the message.
            creator.l(new IPhenixListener<FailPhenixEvent>() {
                @Override
                public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                    buildNotification(context, body, messageId, title, content, null);
                    return true;
                }
            });
            creator.m();
        }
    }

    /**
     * Builds tap and dismiss intents aimed at NotificationClickReceiver, then posts with the
     * platform builder on Android O and later or the compat builder on older versions. A null
     * bitmap leaves out the large icon.
     */
    public static void buildNotification(final Context context, String body, String messageId, String title, String content, Bitmap bitmap) {
        // The current time is cast down to an int for the request code; both PendingIntents share
        // it, and they stay distinct because their actions differ.
        int requestCode = (int) System.currentTimeMillis();
        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        clickIntent.setAction("notification_clicked");
        clickIntent.putExtra("message_id", messageId);
        clickIntent.putExtra("body", body);
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissedIntent = new Intent(context, NotificationClickReceiver.class);
        dismissedIntent.setAction("notification_dismiss");
        dismissedIntent.putExtra("message_id", messageId);
        dismissedIntent.putExtra("message", body);
        // The dismiss intent stores the body under "message" while the click intent uses "body",
        // so the receiver must read different keys for the two actions.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(context, requestCode, dismissedIntent, PendingIntent.FLAG_ONE_SHOT);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification takes the next id, so two posted in the same second are both shown.
        int notifyId = sNextNotifyId.incrementAndGet();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String description = "新消息提醒";
            // Channel creation is repeated here so posting still works if initPush never created
            // it, for example outside the main process.
            NotificationChannel notificationChannel = new NotificationChannel("app", "app", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
            // On Android O and later, sound and vibration come from the channel settings, which is
            // why the notification_sound_flag check only appears in the older branch.
            Notification.Builder builder = new Notification.Builder(context, "app");
            builder.setSmallIcon(R.drawable.app_icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(title) // 通知首次出现在通知栏
                    .setDefaults(Notification.DEFAULT_LIGHTS) // 设置默认灯光
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent)
                    .setFullScreenIntent(contentIntent, true)
                    .setAutoCancel(true); // 设置通知自动取消
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
            Notification notification = builder.build();
            notificationManager.notify(notifyId, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app");
            builder.setSmallIcon(R.drawable.app_icon) // 使用自定义的通知栏图标
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(content)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(deleteIntent)
                    .setFullScreenIntent(contentIntent, true)
                    .setAutoCancel(true); // 设置通知自动取消
            // 设置声音和提醒方式
            if (!KV.getDefault().getBoolean("notification_sound_flag", true)) {
                // The flag defaults to true, so sound is only turned off when it was stored as
                // false; lights are kept either way.
                builder.setSound(null);
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
            } else {
                // DEFAULT_ALL turns on the default sound, vibration and lights together.
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }

            Notification notification = builder.build();
            notificationManager.notify(notifyId, notification);
        }
    }
}
