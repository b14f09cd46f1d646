/*
 * Holds a business type and an aggregation type as public fields, both null until callers assign
 * them.
 */
package com.alibaba.motu.crashreportadapter.module;

public class AdapterBaseModule implements AdapterBase
{
    public BusinessType businessType;
    public AggregationType aggregationType;
    
    public AdapterBaseModule()
    {
        super();
        this.businessType = null;
        this.aggregationType = null;
    }
}
