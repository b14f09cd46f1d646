package com.alibaba.ariver.mtop.monitor;

/**
 * Stand-in for the mini-app runtime's count dispatcher: takes counting events (here, gateway
 * request outcomes: b is the kind, c the elapsed milliseconds).
 */
public interface RVCountDispatcher {

    void dispatch(MtopEvent event);

    class MtopEvent {
        public int b;
        public long c;
    }
}
