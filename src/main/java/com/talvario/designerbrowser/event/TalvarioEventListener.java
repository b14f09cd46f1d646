package com.talvario.designerbrowser.event;

import android.taobao.windvane.service.WVEventListener;

/**
 * The browser's listener on the WindVane event service. The browser reacts to no container event
 * itself; its login events go to pages through TalvarioEventManager.postEventToJs.
 */
public class TalvarioEventListener extends WVEventListener {
}
