/**
 * Stand-in for the ad SDK's ITimeService: the service that tells the SDK the current time.
 */
package com.taobao.alimama.services;

public interface ITimeService extends IBaseService {
    long getTimestamp();
}
