/** Stand-in for the on-device AI SDK's DAIModelOutput: one output of a model — its name, data type and number of values. */
package com.tmall.android.dai.model;

public class DAIModelOutput {
    private String name;
    private DAIModelDataType dataType;
    private int dataLength;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public DAIModelDataType getDataType() { return dataType; }

    public void setDataType(DAIModelDataType dataType) { this.dataType = dataType; }

    public int getDataLength() { return dataLength; }

    public void setDataLength(int dataLength) { this.dataLength = dataLength; }
}
