/*
 * Empty SafeHandler subclass serving as the module's handler type, adding no behaviour.
 */
package com.taobao.pikachu.adapter;

import android.taobao.util.SafeHandler;

public class PikaHandler extends SafeHandler {
}
