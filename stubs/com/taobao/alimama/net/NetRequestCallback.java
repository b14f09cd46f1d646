/**
 * Stand-in for the ad SDK's NetRequestCallback: told how a network request task ended.
 */
package com.taobao.alimama.net;

public interface NetRequestCallback {
}
