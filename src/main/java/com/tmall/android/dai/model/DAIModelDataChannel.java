/*
 * Mutable bean pairing a model's read and write data-channel strategies. Both start at Close and
 * change through the setters or through the public fields directly, with no null check on either
 * path.
 */
package com.tmall.android.dai.model;

import com.tmall.android.dai.internal.datachannel.DataChannelStrategy;

/**
 * 模型数据通道配置
 */
public class DAIModelDataChannel {
    public DataChannelStrategy readStrategy = DataChannelStrategy.Close;
    public DataChannelStrategy writeStrategy = DataChannelStrategy.Close;

    public DataChannelStrategy getReadStrategy() {
        return readStrategy;
    }

    public void setReadStrategy(DataChannelStrategy readStrategy) {
        this.readStrategy = readStrategy;
    }

    public DataChannelStrategy getWriteStrategy() {
        return writeStrategy;
    }

    public void setWriteStrategy(DataChannelStrategy writeStrategy) {
        this.writeStrategy = writeStrategy;
    }
}
