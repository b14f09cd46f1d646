package com.alibaba.ariver.kernel.api.node;

/**
 * Stand-in for the mini-app runtime's node that keeps data by class (a page is one).
 */
public interface DataNode extends Node {

    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);
}
