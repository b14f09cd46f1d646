/*
 * An eagerly created singleton whose enableShake always returns false and changes no state.
 */
package com.taobao.android.shake.api;

public class ShakeSwitchService {

    private static ShakeSwitchService instance = new ShakeSwitchService();

    @Deprecated
    public static ShakeSwitchService getInstance() {
        return instance;
    }

    @Deprecated
    private ShakeSwitchService() {
    }

    @Deprecated
    public boolean enableShake(boolean enable) {
        return false;
    }

}
