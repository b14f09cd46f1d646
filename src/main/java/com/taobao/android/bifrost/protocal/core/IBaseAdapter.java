package com.taobao.android.bifrost.protocal.core;

/**
 * 协议适配的基本接口
 * 备注：所有继承接口，只能有一个父接口
 */
public interface IBaseAdapter {
}
