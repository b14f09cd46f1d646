/** Stand-in for the location SDK's fence service: gives each business its fence client by name. */
package com.taobao.location.api.fence;

public interface IFenceService {
    IFenceClient getClient(String bizName);
}
