package com.taobao.liquid.baseui;

/**
 * 刚性基本约束
 */
public interface IBaseUI {
}
