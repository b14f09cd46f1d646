/** Stand-in for the Ultron view framework's ViewEngine: the renderer of an Ultron page (a plain class: this program renders no Ultron page). */
package com.alibaba.android.ultron.vfw.core;

public class ViewEngine {
}
