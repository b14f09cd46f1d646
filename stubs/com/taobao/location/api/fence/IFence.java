/** Stand-in for the location SDK's IFence: a watched fence, by name. */
package com.taobao.location.api.fence;

public interface IFence {
    String getName();
}
