/** Stand-in for the DinamicX container's EngineLifeStateListener: told of the container's item life events. */
package com.taobao.android.dxcontainer.life;

public interface EngineLifeStateListener {
}
