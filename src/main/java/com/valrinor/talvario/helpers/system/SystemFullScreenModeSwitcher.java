package com.valrinor.talvario.helpers.system;

/**
 * Holder of an activity's full-screen switching; HSActivityCommonHandler keeps one per activity.
 */
public class SystemFullScreenModeSwitcher {
}
