package com.alibaba.triver.ebiz.api;

import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;

/**
 * Stand-in for the mini-app container's shopping bridge (goods, shop, cart, message, order and
 * shop-page actions): the shop services behind them are not present, so it has no action and a
 * call of one is answered "not found".
 */
public class EBizCapabilityBridgeExtension extends SimpleBridgeExtension {
}
