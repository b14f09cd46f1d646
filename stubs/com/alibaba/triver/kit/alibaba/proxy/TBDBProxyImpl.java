package com.alibaba.triver.kit.alibaba.proxy;

import com.alibaba.triver.appinfo.storage.TriverDBProxy;

/**
 * Stand-in for the kit's database proxy of the app-info store; no building code asks it for
 * anything.
 */
public class TBDBProxyImpl implements TriverDBProxy {
}
