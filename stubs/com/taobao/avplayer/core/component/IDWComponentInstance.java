/**
 * Stand-in for the video player SDK's IDWComponentInstance: what renders one interactive piece of
 * the player (here a Weex page).
 */
package com.taobao.avplayer.core.component;

public interface IDWComponentInstance {
}
