package com.alibaba.ariver.engine.api;

/**
 * Stand-in for the mini-app runtime's router of an engine's script workers: finds a worker by its
 * id (none where no worker runs).
 */
public interface EngineRouter {
    Worker getWorkerById(String workerId);
}
