/** Stand-in for the location SDK's TBLocationCallback: told each position the client locates. */
package com.taobao.location.client;

import com.taobao.location.common.TBLocationDTO;

public interface TBLocationCallback {
    void onLocationChanged(TBLocationDTO location);
}
