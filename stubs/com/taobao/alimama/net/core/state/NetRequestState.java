/**
 * Stand-in for the ad SDK's NetRequestState: the progress of one network request task.
 */
package com.taobao.alimama.net.core.state;

public class NetRequestState {
}
