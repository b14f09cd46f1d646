/*
 * Shared static flags for core loading and readiness, both false initially.
 */
package com.talvario.android.designerbusiness.uc;

public class UCCoreState {

    public static boolean coreLoading = false;

    public static boolean coreReady = false;
}
