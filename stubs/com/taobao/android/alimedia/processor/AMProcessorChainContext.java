package com.taobao.android.alimedia.processor;

/** Stand-in for the video-effects library's processor-chain context: whether the chain logs its timings. */
public class AMProcessorChainContext {
    private final boolean debugging;

    public AMProcessorChainContext(boolean debugging) {
        this.debugging = debugging;
    }

    public boolean isDebugging() {
        return debugging;
    }
}
