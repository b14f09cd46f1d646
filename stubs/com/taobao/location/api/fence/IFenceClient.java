/** Stand-in for the location SDK's IFenceClient: makes near-field scenes and fences and starts and stops watching them for an observer (lifetime in ms, -1 for no end). */
package com.taobao.location.api.fence;

import java.util.HashSet;

public interface IFenceClient {
    INFSceneCreator getNFSceneCreator();

    IFence createNFFence(String name, HashSet<INFScene> scenes, int priority, int deviceIntensity);

    boolean addFence(IFence fence, IFenceObserver observer, long lifetimeMS);

    void removeFence(IFence fence);
}
