/** Stand-in for the spatial-fence SDK's GeoFenceHandler: keeps the geo fences registered; there is no location engine here, so none is entered. */
package com.tmall.wireless.spatial.fence.geo;

import com.tmall.wireless.spatial.SpatialContext;
import com.tmall.wireless.spatial.adapter.ILocationRecorder;
import com.tmall.wireless.spatial.fence.FenceHandler;
import com.tmall.wireless.spatial.fence.SpatialFence;
import com.tmall.wireless.spatial.task.TaskScheduler;

public class GeoFenceHandler extends FenceHandler<SpatialFence> {
    public GeoFenceHandler(SpatialContext context, ILocationRecorder locationRecorder, TaskScheduler scheduler) {
        super(context, locationRecorder, scheduler);
    }
}
