package com.alibaba.ariver.engine;

/**
 * Stand-in for the mini-app runtime's engine base: the class that an engine type registers for
 * (plain: the stand-in runtime starts no engine).
 */
public abstract class BaseEngineImpl {
}
