/** Stand-in for the on-device AI SDK's DataChannelStrategy: whether a model's data channel reads/writes and how. */
package com.tmall.android.dai.internal.datachannel;

public enum DataChannelStrategy {
    Close, Open
}
