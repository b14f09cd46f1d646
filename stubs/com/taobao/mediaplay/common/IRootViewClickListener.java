/** Stand-in for the media-play engine's IRootViewClickListener: told of a tap on the player's view. */
package com.taobao.mediaplay.common;

public interface IRootViewClickListener {
    /** Returns true when the tap was handled here. */
    boolean hook();
}
