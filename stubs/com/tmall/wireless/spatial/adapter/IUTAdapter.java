/** Stand-in for the spatial-fence SDK's IUTAdapter: where the SDK reports a failure to the app's tracking. */
package com.tmall.wireless.spatial.adapter;

public interface IUTAdapter {
    void commitFailure(String bizName, String tag, String message);
}
