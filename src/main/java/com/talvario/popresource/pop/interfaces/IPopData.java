package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 */
public interface IPopData {
    //只用于数据填充，不需要任何接口方法
}
