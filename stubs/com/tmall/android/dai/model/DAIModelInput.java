/** Stand-in for the on-device AI SDK's DAIModelInput: one input of a model — its name, data type and tensor shape. */
package com.tmall.android.dai.model;

public class DAIModelInput {
    public String name;
    public DAIModelDataType dataType;
    public long[] dimensions;
}
