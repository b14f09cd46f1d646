/**
 * Stand-in for the media-play engine's MediaPlayScreenType: the screen mode a player reports on a
 * change. The plain player never changes its screen mode, so no mode is named here.
 */
package com.taobao.mediaplay;

public enum MediaPlayScreenType {
}
