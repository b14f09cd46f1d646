/** Stand-in for the location SDK's ISonicScene: the near-field scene of a sound signal. */
package com.taobao.location.api.fence.scenes;

import com.taobao.location.api.fence.INFScene;

public interface ISonicScene extends INFScene {
    String getToken();
}
