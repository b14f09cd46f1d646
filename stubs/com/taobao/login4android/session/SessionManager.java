package com.taobao.login4android.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the sign-in SDK's SessionManager: keeps the signed-in account (no server) in the
 * app's shared preferences, so it lasts across starts; empty at the first start.
 */
public class SessionManager implements ISession {
    private static final String PREFS = "login4android_session";
    private static volatile SessionManager instance;
    private final SharedPreferences prefs;

    private SessionManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Signs in the given account under the given sid (a new one where it is empty); an ecode is made
     * for it; userId defaults to an id of digits, as the service gives: a phone number's own digits,
     * else a number made from the account, the same each time. An empty account keeps the empty id
     * and gets no sid: nobody is signed in.
     */
    public synchronized void signIn(String sid, String account, String userId, String nick, String headPicLink) {
        if (TextUtils.isEmpty(userId)) {
            userId = TextUtils.isEmpty(account) || TextUtils.isDigitsOnly(account) ? account
                    : String.valueOf(UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        }
        prefs.edit()
                .putString("sid", TextUtils.isEmpty(sid) && !TextUtils.isEmpty(userId) ? UUID.randomUUID().toString().replace("-", "") : sid)
                .putString("ecode", UUID.randomUUID().toString().replace("-", ""))
                .putString("userId", userId)
                .putString("userName", account)
                .putString("nick", TextUtils.isEmpty(nick) ? account : nick)
                .putString("headPicLink", headPicLink)
                .putLong("loginTime", System.currentTimeMillis())
                .apply();
    }

    @Override
    public boolean checkSessionValid() {
        return !TextUtils.isEmpty(getSid()) && !TextUtils.isEmpty(getUserId());
    }

    @Override
    public String getSid() {
        return prefs.getString("sid", null);
    }

    @Override
    public String getUserId() {
        return prefs.getString("userId", null);
    }

    @Override
    public String getNick() {
        return prefs.getString("nick", null);
    }

    @Override
    public String getUserName() {
        return prefs.getString("userName", null);
    }

    @Override
    public String getEcode() {
        return prefs.getString("ecode", null);
    }

    @Override
    public String getHeadPicLink() {
        return prefs.getString("headPicLink", null);
    }

    public long getLoginTime() {
        return prefs.getLong("loginTime", 0L);
    }

    @Override
    public String getOldNick() {
        return prefs.getString("oldNick", null);
    }

    @Override
    public String getOldUserId() {
        return prefs.getString("oldUserId", null);
    }

    /** Signs out: the account is forgotten, its nick and id stay as the "old" ones. */
    @Override
    public synchronized void clearSessionInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        if (!TextUtils.isEmpty(getUserId())) {
            editor.putString("oldNick", getNick()).putString("oldUserId", getUserId());
        }
        editor.remove("sid").remove("ecode").remove("userId").remove("userName").remove("nick")
                .remove("headPicLink").remove("loginTime").apply();
    }
}
