package com.alibaba.ariver.kernel.api.remote;

/**
 * Stand-in for the mini-app runtime's remote controller: what a manifest hands the runtime to
 * carry calls between processes (the stand-in runtime runs in one process and asks none).
 */
public interface RemoteController {
}
