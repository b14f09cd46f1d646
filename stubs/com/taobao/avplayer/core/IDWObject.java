/**
 * Stand-in for the video player SDK's IDWObject: marks the SDK's objects that a page or the host
 * can reach.
 */
package com.taobao.avplayer.core;

public interface IDWObject {
}
