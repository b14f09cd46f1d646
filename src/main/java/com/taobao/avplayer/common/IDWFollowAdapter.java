/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.taobao.avplayer.common;

public interface IDWFollowAdapter {
}
