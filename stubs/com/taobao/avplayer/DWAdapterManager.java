/**
 * Stand-in for the video player SDK's DWAdapterManager: the adapters the host sets once for every
 * player; none is set here.
 */
package com.taobao.avplayer;

import com.taobao.avplayer.common.IDWEventAdapter;

public class DWAdapterManager {
    public static IDWEventAdapter eventAdapter;
}
