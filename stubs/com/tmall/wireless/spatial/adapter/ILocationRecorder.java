/** Stand-in for the spatial-fence SDK's ILocationRecorder: the app's source of the last known location, which the fence handlers are given. */
package com.tmall.wireless.spatial.adapter;

public interface ILocationRecorder {
}
