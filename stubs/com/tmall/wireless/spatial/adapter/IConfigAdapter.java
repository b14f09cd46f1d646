/** Stand-in for the spatial-fence SDK's IConfigAdapter: the app's switch board for the SDK, asked by a setting's number (null: the SDK's default). */
package com.tmall.wireless.spatial.adapter;

public interface IConfigAdapter {
    String getConfig(int key);
}
