package com.taobao.ju.api;

/**
 * Empty interface with no methods, so implementers take on no obligations.
 */
public interface ITBLuaViewService {
}
