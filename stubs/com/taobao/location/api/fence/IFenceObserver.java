/** Stand-in for the location SDK's IFenceObserver: told when fences are entered (several at once, strongest first, or one) or left, and when a scene of a fence is seen or lost. */
package com.taobao.location.api.fence;

import java.util.HashMap;
import java.util.LinkedList;

public interface IFenceObserver {
    void onFenceEnter(LinkedList<IFence> fences);

    void onFenceEnter(IFence fence, HashMap<String, Object> map);

    void onFenceLeave(IFence fence, HashMap<String, Object> map);

    void onNFSceneDetected(IFence fence, INFScene nfScene, HashMap<String, Object> dataMap);

    void onNFSceneLost(IFence fence, INFScene nfScene);
}
