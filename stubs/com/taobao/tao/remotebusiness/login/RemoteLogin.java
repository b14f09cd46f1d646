/** Stand-in for the MTOP gateway SDK's RemoteLogin: keeps the sign-in implementation of each gateway instance. */
package com.taobao.tao.remotebusiness.login;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.intf.Mtop;

public class RemoteLogin {

    private static final Map<String, IRemoteLogin> LOGINS = new ConcurrentHashMap<>();

    private static String key(Mtop mtop) {
        return mtop == null ? Mtop.DEFAULT_INSTANCE_ID : mtop.getInstanceId();
    }

    /** Sets the sign-in implementation of an instance. */
    public static void f(Mtop mtop, IRemoteLogin login) {
        if (login != null) {
            LOGINS.put(key(mtop), login);
        }
    }

    public static void setLoginImpl(Mtop mtop, IRemoteLogin login) {
        f(mtop, login);
    }

    /** The sign-in implementation of an instance, or null. */
    public static IRemoteLogin a(Mtop mtop) {
        return LOGINS.get(key(mtop));
    }

    /** The session of the default instance, or null where none is signed in. */
    public static LoginContext b() {
        IRemoteLogin login = LOGINS.get(Mtop.DEFAULT_INSTANCE_ID);
        return login == null ? null : login.getLoginContext();
    }

    public static boolean isSessionValid(Mtop mtop) {
        IRemoteLogin login = a(mtop);
        return login != null && login.isSessionValid();
    }
}
