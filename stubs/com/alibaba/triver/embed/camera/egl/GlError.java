package com.alibaba.triver.embed.camera.egl;

/**
 * Stand-in for the mini-app camera's GL set-up result: done, or no fitting surface configuration.
 */
public enum GlError {
    OK,
    ConfigErr
}
