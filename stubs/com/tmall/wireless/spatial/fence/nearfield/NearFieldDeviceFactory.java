/**
 * Stand-in for the spatial-fence SDK's NearFieldDeviceFactory: makes devices from their
 * descriptions and, as the near-field fence handler, keeps the registered fences. The beacon,
 * sound and hotspot detection engines are not here, so no device is ever seen.
 */
package com.tmall.wireless.spatial.fence.nearfield;

import com.tmall.wireless.spatial.SpatialContext;
import com.tmall.wireless.spatial.adapter.ILocationRecorder;
import com.tmall.wireless.spatial.fence.FenceHandler;
import com.tmall.wireless.spatial.task.TaskScheduler;

public class NearFieldDeviceFactory extends FenceHandler<NearFieldFence> {
    public NearFieldDeviceFactory(SpatialContext context, ILocationRecorder locationRecorder, TaskScheduler scheduler) {
        super(context, locationRecorder, scheduler);
    }

    public static NearFieldDevice createDevice(Object desc) {
        return new NearFieldDevice(desc);
    }
}
