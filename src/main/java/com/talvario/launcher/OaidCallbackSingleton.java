/*
 * Holds the one shared OAID callback; the private constructor blocks other instances.
 */
package com.talvario.launcher;

import com.talvario.utils.OAIDUtil;

public final class OaidCallbackSingleton implements OAIDUtil.IGetOAIDCallBack {
    public static final OaidCallbackSingleton instance = new OaidCallbackSingleton();

    private OaidCallbackSingleton() {
    }
}
