package com.alibaba.ariver.engine.api;

/**
 * Stand-in for the mini-app runtime's script worker of an app (plain: the engine that runs app
 * scripts is not present, so there is no worker).
 */
public class Worker {
}
