package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.base.AccsConnectStateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK's ACCSClient, with no push server: a client per tag keeps its config,
 * the bound user and listeners; binding the app is answered at once (error code 0), and the
 * channel never connects.
 */
public class ACCSClient {
    private static final Map<String, ACCSClient> clients = new HashMap<>();
    private static volatile int environment;
    private final AccsClientConfig config;
    private IAppReceiver appReceiver;
    private String userId;

    private ACCSClient(AccsClientConfig config) {
        this.config = config;
    }

    public static void setEnvironment(Context context, int env) {
        environment = env;
    }

    public static int getEnvironment() {
        return environment;
    }

    public static synchronized String init(Context context, AccsClientConfig config) throws AccsException {
        if (config == null) {
            throw new AccsException("config is null");
        }
        clients.put(config.getTag(), new ACCSClient(config));
        return config.getTag();
    }

    public static synchronized ACCSClient getAccsClient(String tag) throws AccsException {
        ACCSClient client = clients.get(tag);
        if (client == null) {
            throw new AccsException("no client for tag " + tag + ": call init first");
        }
        return client;
    }

    public AccsClientConfig getConfig() {
        return config;
    }

    public void bindApp(String ttid, IAppReceiver receiver) {
        this.appReceiver = receiver;
        if (receiver != null) {
            receiver.onBindApp(0);
        }
    }

    public void bindUser(String userId) {
        this.userId = userId;
        if (appReceiver != null) {
            appReceiver.onBindUser(userId, 0);
        }
    }

    public void unbindUser() {
        this.userId = null;
        if (appReceiver != null) {
            appReceiver.onUnbindUser(0);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void registerConnectStateListener(AccsConnectStateListener listener) {
        // no push server: the channel never connects, so the listener is never called
    }
}
