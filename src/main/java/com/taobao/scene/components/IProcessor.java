/*
 * Base class for scene processors. Each instance carries the key it was built with and can prepare
 * itself in pre. It can report itself invalid, which is false unless overridden, and it must
 * implement exe to produce a T.
 */
package com.taobao.scene.components;

/**
 * 说明:场景基类
 * <p/>
 * 1.告诉框架该场景处理类需要监听哪些事件
 * 2.初始化和处理场景
 */
public abstract class IProcessor<T> {
    /** 唯一标识 */
    private String key;

    public IProcessor(String key) {
        this.key = key;
    }

    /** key */
    public String key() {
        return key;
    }

    /** 初始化 */
    public void pre(IContext c) {
    }

    public boolean invalid(IContext c) {
        return false;
    }

    /** 执行 */
    public abstract T exe(IContext c, IQuery q, Object... os);
}
