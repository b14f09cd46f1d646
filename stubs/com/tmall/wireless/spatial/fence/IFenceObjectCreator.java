/** Stand-in for the spatial-fence SDK's IFenceObjectCreator: lets a client make its own scene and near-field fence objects. */
package com.tmall.wireless.spatial.fence;

import com.tmall.wireless.spatial.fence.nearfield.NearFieldDevice;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldFence;
import com.tmall.wireless.spatial.fence.nearfield.NearFieldScene;

import java.util.HashSet;

public interface IFenceObjectCreator {
    NearFieldScene createScene(String display, NearFieldDevice device);

    NearFieldFence createNearFieldFence(String fenceName, HashSet<NearFieldScene> scenes, int deviceIntensity);
}
